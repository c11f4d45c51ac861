// Stand-in for com.google.android.material.navigation.NavigationView (not served from Maven
// Central): lists the items of its app:menu, each with its action view, and hands a tapped item to
// the listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends ScrollView {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        int attr = context.getResources().getIdentifier("menu", "attr", context.getPackageName());
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attr});
        int menuRes = values.getResourceId(0, 0);
        values.recycle();
        if (menuRes != 0) new MenuInflater(context).inflate(menuRes, menu);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        // Rows are built once here, so items added to getMenu() later never appear, and no icons
        // are drawn, unlike Material's view.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setTextSize(16);
            row.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (item.getActionView() != null) row.addView(item.getActionView());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The returned boolean is ignored; Material's NavigationView marks the item
                    // checked when it is true.
                    if (listener != null) listener.onNavigationItemSelected(item);
                }
            });
            rows.addView(row);
        }
        addView(rows);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
