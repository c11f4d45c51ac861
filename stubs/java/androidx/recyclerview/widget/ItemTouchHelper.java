// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (not served from Maven Central): swipes
// rows of a RecyclerView sideways; a fling or a drag past half the row width calls onSwiped.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class ItemTouchHelper extends RecyclerView.ItemDecoration {

    public static final int LEFT = 4, RIGHT = 8, ACTION_STATE_SWIPE = 1;

    private final Callback callback;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder holder; // the row under the finger
    private VelocityTracker velocityTracker;
    private float startX, startY, dX;
    private int direction; // LEFT or RIGHT once the gesture is a swipe, else 0

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView rv) {
        if (recyclerView == rv) return;
        if (recyclerView != null) {
            reset();
            recyclerView.decorations.remove(this);
            recyclerView.touchHelpers.remove(this);
        }
        recyclerView = rv;
        if (rv != null) {
            rv.addItemDecoration(this);
            rv.touchHelpers.add(this);
        }
    }

    /** Follows the gesture; true while it is this helper's swipe. */
    boolean onTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                holder = recyclerView.holderUnder(ev.getX(), ev.getY());
                startX = ev.getX();
                startY = ev.getY();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                return false;
            case MotionEvent.ACTION_MOVE: {
                if (holder == null) return false;
                velocityTracker.addMovement(ev);
                float dx = ev.getX() - startX, dy = ev.getY() - startY;
                int dirs = callback.getSwipeDirs();
                if (direction == 0) {
                    int dir = dx < 0 ? LEFT : RIGHT;
                    int slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
                    if (Math.abs(dx) <= slop || Math.abs(dx) <= Math.abs(dy) || (dirs & dir) == 0) return false;
                    direction = dir;
                }
                // The row only follows the finger the ways it may be swiped.
                dX = (dirs & LEFT) == 0 ? Math.max(0, dx) : (dirs & RIGHT) == 0 ? Math.min(0, dx) : dx;
                recyclerView.invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (direction == 0) {
                    reset();
                    return false;
                }
                velocityTracker.addMovement(ev);
                velocityTracker.computeCurrentVelocity(1000);
                int dir = dX < 0 ? LEFT : RIGHT;
                float velocity = dir == LEFT ? -velocityTracker.getXVelocity() : velocityTracker.getXVelocity();
                float escape = 120 * recyclerView.getResources().getDisplayMetrics().density;
                boolean swiped = dX != 0 && (velocity > escape || Math.abs(dX) > holder.itemView.getWidth() / 2f);
                RecyclerView.ViewHolder swipedHolder = holder;
                reset(); // the row goes back in place; onSwiped decides what becomes of it
                // No animation: the row jumps back before onSwiped, where the library slides a
                // swiped row out and eases other rows back.
                if (swiped) callback.onSwiped(swipedHolder, dir);
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                boolean swiping = direction != 0;
                reset();
                return swiping;
            }
        }
        return false;
    }

    private void reset() {
        if (holder != null) holder.itemView.setTranslationX(0);
        if (velocityTracker != null) velocityTracker.recycle();
        velocityTracker = null;
        holder = null;
        direction = 0;
        dX = 0;
        recyclerView.invalidate();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (direction != 0) callback.onChildDraw(c, parent, holder, dX, 0f, ACTION_STATE_SWIPE, true);
    }

    public abstract static class Callback {

        /** The directions (LEFT, RIGHT) rows may be swiped in. */
        int getSwipeDirs() {
            // A plain Callback allows no swipes; the library's takes them from getMovementFlags,
            // which its subclasses must implement.
            return 0;
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Only translates the row; the library's default also raises its elevation while it is
            // active.
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }

    public abstract static class SimpleCallback extends Callback {

        private final int swipeDirs;

        /** Rows are not dragged here, so dragDirs is not used. */
        public SimpleCallback(int dragDirs, int swipeDirs) {
            this.swipeDirs = swipeDirs;
        }

        @Override
        int getSwipeDirs() {
            return swipeDirs;
        }
    }
}
