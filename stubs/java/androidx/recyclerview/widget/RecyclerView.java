// Stand-in for androidx.recyclerview.widget.RecyclerView (not served from Maven Central): a vertical
// LinearLayout holding one row per adapter position, rebuilt on every adapter notification, with
// item decorations drawn beneath the rows and touches offered first to attached ItemTouchHelpers.
// Rows keep their own height, and a vertical drag scrolls them, from the first row to the last.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LinearLayout and binds every row up front with no recycling, where the library is a
 * ViewGroup that keeps holders only for rows near the screen and reuses them.
 */
public class RecyclerView extends LinearLayout {

    private Adapter<?> adapter;
    private final List<ViewHolder> holders = new ArrayList<>();
    final List<ItemDecoration> decorations = new ArrayList<>();
    final List<ItemTouchHelper> touchHelpers = new ArrayList<>();
    private ItemTouchHelper swipeOwner; // the helper that has taken the current gesture
    private boolean scrolling; // the current gesture is a vertical drag of the list
    private float downX, lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layout) {
        // Rows are always laid out as a vertical list.
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.recyclerView = null;
        this.adapter = adapter;
        if (adapter != null) adapter.recyclerView = this;
        rebuild();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    void rebuild() {
        for (ViewHolder holder : holders) holder.position = -1;
        holders.clear();
        removeAllViews();
        if (adapter != null) addRows(adapter);
    }

    private <VH extends ViewHolder> void addRows(Adapter<VH> adapter) {
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // viewType is always 0, unlike the library, which asks getItemViewType.
            VH holder = adapter.onCreateViewHolder(this, 0);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        // Rows are measured without a height limit: those past the bottom are scrolled to.
        super.measureChildWithMargins(child, widthSpec, widthUsed,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollTo(0, getScrollY()); // back within the rows if the list has shrunk
    }

    @Override
    public void scrollTo(int x, int y) {
        int last = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getBottom() + getPaddingBottom();
        super.scrollTo(0, Math.max(0, Math.min(y, last - getHeight())));
    }

    /** The holder whose (possibly translated) row lies under x, y, taken from the list's visible top-left. */
    ViewHolder holderUnder(float x, float y) {
        y += getScrollY(); // the list only scrolls vertically
        for (ViewHolder holder : holders) {
            View v = holder.itemView;
            float left = v.getLeft() + v.getTranslationX(), top = v.getTop() + v.getTranslationY();
            if (x >= left && x < left + v.getWidth() && y >= top && y < top + v.getHeight()) return holder;
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (ItemDecoration decoration : decorations) decoration.onDraw(canvas, this);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            swipeOwner = null;
            scrolling = false;
            downX = ev.getX();
            lastY = ev.getY();
        }
        if (swipeOwner != null) {
            swipeOwner.onTouch(ev);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) swipeOwner = null;
            return true;
        }
        if (!scrolling) {
            for (ItemTouchHelper helper : touchHelpers) {
                if (helper.onTouch(ev)) {
                    // The swipe is the helper's now: the rows lose the rest of the gesture.
                    swipeOwner = helper;
                    cancel(ev, false);
                    return true;
                }
            }
            float dy = ev.getY() - lastY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (action == MotionEvent.ACTION_MOVE && Math.abs(dy) > slop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                // A vertical drag scrolls the list: neither the rows nor the helpers keep it.
                scrolling = true;
                cancel(ev, true);
            }
        }
        if (scrolling) {
            // The list follows the finger only; there is no fling or overscroll glow as in the
            // library.
            scrollBy(0, Math.round(lastY - ev.getY()));
            lastY = ev.getY();
            return true;
        }
        super.dispatchTouchEvent(ev);
        return true; // like a scrolling list, keep the gesture so a swipe can still start
    }

    private void cancel(MotionEvent ev, boolean helpersToo) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        if (helpersToo) for (ItemTouchHelper helper : touchHelpers) helper.onTouch(cancel);
        cancel.recycle();
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyItemRemoved(int position) {
            // The position is ignored and the whole list rebuilt with new holders and no removal
            // animation, where the library shifts the other rows' positions and animates the
            // change.
            refresh();
        }

        private void refresh() {
            if (recyclerView != null) recyclerView.rebuild();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /** The position this holder was bound at, or -1 once its row is gone. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {

        public void onDraw(Canvas c, RecyclerView parent) {
        }
    }
}
