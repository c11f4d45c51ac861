// Stand-in for com.google.android.material.snackbar.Snackbar (not served from Maven Central): a
// bar with its text (id snackbar_text) at the bottom of the screen's content, removed after its
// duration.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {

    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final FrameLayout view;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.DKGRAY);
        TextView textView = new TextView(context);
        textView.setId(context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName()));
        textView.setText(text);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        view.addView(textView);
    }

    /** Shows in the screen's content frame, else in the outermost frame above the given view. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getId() == android.R.id.content) {
                parent = (ViewGroup) v;
                break;
            }
            if (v instanceof FrameLayout) parent = (ViewGroup) v;
        }
        // With no frame found, the given view itself becomes the parent, where Material's make
        // throws IllegalArgumentException.
        return new Snackbar(parent != null ? parent : (ViewGroup) view, text, duration);
    }

    public View getView() {
        return view;
    }

    /**
     * Added at once with no animation or queue, so several bars can show together; Material's
     * shows one at a time.
     */
    public void show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        parent.addView(view, params);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(view);
            }
        }, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
    }
}
