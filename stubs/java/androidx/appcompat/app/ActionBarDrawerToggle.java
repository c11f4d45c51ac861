// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle (not served from Maven Central): puts a
// three-bar navigation button on the toolbar that opens and closes the drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.view.Gravity;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final ViewTreeObserver.OnGlobalLayoutListener describe = this::describe;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }

    public void syncState() {
        // A still white three-bar icon, where the library's icon turns into an arrow as the drawer
        // slides open.
        ShapeDrawable icon = new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                float w = getWidth(), h = getHeight(), half = h / 16;
                for (int i = 1; i <= 3; i++) {
                    canvas.drawRect(w * 0.15f, h * i / 4 - half, w * 0.85f, h * i / 4 + half, paint);
                }
            }
        });
        int size = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        icon.setIntrinsicWidth(size);
        icon.setIntrinsicHeight(size);
        icon.getPaint().setColor(Color.WHITE);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
            describe();
        });
        // The drawer may also be opened or closed elsewhere; its next layout updates the description.
        drawerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(describe);
        drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(describe);
        describe();
    }

    private void describe() {
        // The library takes these two descriptions as string resources in its constructor; here
        // they are fixed English text.
        toolbar.setNavigationContentDescription(drawerLayout.isDrawerOpen(Gravity.START)
                ? "Close navigation drawer" : "Open navigation drawer");
    }
}
