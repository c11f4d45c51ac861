package com.google.firebase.inappmessaging.display.internal.b.b;

import android.util.DisplayMetrics;

// Builds an in-app message layout configuration sized from the display metrics
public final class g implements b.a.b_2 {
    private final e_2 a;
    private final javax.a.a_2<DisplayMetrics> b_4;

    public g(e_2 config, javax.a.a_2<DisplayMetrics> metricsProvider) {
        this.a = config;
        this.b_4 = metricsProvider;
    }

    @Override
    public final Object a() {
        e_2 displayConfig = this.a;
        DisplayMetrics metrics = this.b_4.a();
        // Height is half the screen and width nine tenths, and the int cast drops any fraction. A
        // 1080x1920 screen gives 960 high and 972 wide. This reads displayConfig.b, not field a.
        return (com.google.firebase.inappmessaging.display.internal.j) b.a.d_2.a(new com.google.firebase.inappmessaging.display.internal.j.a_2().a(Float.valueOf(0.3f)).b(Float.valueOf(0.3f)).a(Integer.valueOf((int) (((float) metrics.heightPixels) * 0.5f))).b(Integer.valueOf((int) (((float) metrics.widthPixels) * 0.9f))).c(Integer.valueOf(48)).d(Integer.valueOf(displayConfig.b)).e(Integer.valueOf(-1)).f(Integer.valueOf(-2)).a(Boolean.valueOf(true)).b(Boolean.valueOf(true)).c(Boolean.valueOf(true)).a, "Cannot return null from a non-@Nullable @Provides method");
    }
}
