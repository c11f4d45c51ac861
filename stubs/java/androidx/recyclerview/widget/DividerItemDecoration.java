// Stand-in for androidx.recyclerview.widget.DividerItemDecoration (not served from Maven Central):
// draws a 1px grey line along the bottom of each row of a vertical list.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // Only vertical lists get a line: 1px light grey, not the theme's listDivider, with no
        // space reserved.
        if (orientation != LinearLayoutManager.VERTICAL) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float bottom = child.getBottom() + child.getTranslationY();
            float right = parent.getWidth() - parent.getPaddingRight();
            c.drawRect(parent.getPaddingLeft(), bottom - 1, right, bottom, paint);
        }
    }
}
