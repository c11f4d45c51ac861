// Stand-in for androidx.recyclerview.widget.RecyclerView (not served from Maven Central): a vertical
// LinearLayout holding one row per adapter position, rebuilt on every adapter notification, with
// item decorations drawn beneath the rows and touches offered first to attached ItemTouchHelpers.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {

    private Adapter<?> adapter;
    private final List<ViewHolder> holders = new ArrayList<>();
    final List<ItemDecoration> decorations = new ArrayList<>();
    final List<ItemTouchHelper> touchHelpers = new ArrayList<>();
    private ItemTouchHelper swipeOwner; // the helper that has taken the current gesture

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
            VH holder = adapter.onCreateViewHolder(this, 0);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    /** The holder whose (possibly translated) row lies under x, y. */
    ViewHolder holderUnder(float x, float y) {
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
        if (action == MotionEvent.ACTION_DOWN) swipeOwner = null;
        if (swipeOwner != null) {
            swipeOwner.onTouch(ev);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) swipeOwner = null;
            return true;
        }
        for (ItemTouchHelper helper : touchHelpers) {
            if (helper.onTouch(ev)) {
                // The swipe is the helper's now: the rows lose the rest of the gesture.
                swipeOwner = helper;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        super.dispatchTouchEvent(ev);
        return true; // like a scrolling list, keep the gesture so a swipe can still start
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyItemRemoved(int position) {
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
