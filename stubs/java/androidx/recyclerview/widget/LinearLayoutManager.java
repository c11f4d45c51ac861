// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (not served from Maven Central):
// names the vertical list layout the RecyclerView stand-in always uses.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    /**
     * Takes no Context, unlike the library.
     */
    public LinearLayoutManager() {
    }

    public int getOrientation() {
        return VERTICAL;
    }
}
