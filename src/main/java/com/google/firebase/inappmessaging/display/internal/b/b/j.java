package com.google.firebase.inappmessaging.display.internal.b.b;

import android.util.DisplayMetrics;

// Builds an in-app message layout configuration sized from the display metrics
public final class j implements b.a.b_2 {
    private final e_2 a;
    private final javax.a.a_2<DisplayMetrics> b_4;

    public j(e_2 config, javax.a.a_2<DisplayMetrics> metricsProvider) {
        this.a = config;
        this.b_4 = metricsProvider;
    }

    @Override
    public final Object a() {
        e_2 displayConfig = this.a;
        DisplayMetrics metrics = this.b_4.a();
        // Height is computed in double at eight tenths of the screen, and width is the full screen
        // width unscaled. A 1080x1920 screen gives 1536 high and 1080 wide.
        return (com.google.firebase.inappmessaging.display.internal.j) b.a.d_2.a(new com.google.firebase.inappmessaging.display.internal.j.a_2().a(Integer.valueOf((int) (((double) metrics.heightPixels) * 0.8d))).b(Integer.valueOf(metrics.widthPixels)).a(Float.valueOf((float) 1)).b(Float.valueOf(0.4f)).c(Float.valueOf(0.6f)).d(Float.valueOf(0.4f)).c(Integer.valueOf(17)).d(Integer.valueOf(displayConfig.a)).e(Integer.valueOf(-1)).f(Integer.valueOf(-1)).a(Boolean.valueOf(false)).b(Boolean.valueOf(false)).c(Boolean.valueOf(false)).a, "Cannot return null from a non-@Nullable @Provides method");
    }
}
