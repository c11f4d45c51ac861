package com.google.firebase.inappmessaging.display.internal.b.b;

import android.util.DisplayMetrics;

// Builds an in-app message layout configuration sized from the display metrics
public final class k implements b.a.b_2 {
    private final e_2 a;
    private final javax.a.a_2<DisplayMetrics> b_4;

    public k(e_2 config, javax.a.a_2<DisplayMetrics> metricsProvider) {
        this.a = config;
        this.b_4 = metricsProvider;
    }

    @Override
    public final Object a() {
        e_2 displayConfig = this.a;
        DisplayMetrics metrics = this.b_4.a();
        // Height is computed in double at eight tenths, and width in float at seven tenths, both
        // truncated. A 1080x1920 screen gives 1536 high and 756 wide. This reads displayConfig.a.
        return (com.google.firebase.inappmessaging.display.internal.j) b.a.d_2.a(new com.google.firebase.inappmessaging.display.internal.j.a_2().a(Integer.valueOf((int) (((double) metrics.heightPixels) * 0.8d))).b(Integer.valueOf((int) (((float) metrics.widthPixels) * 0.7f))).a(Float.valueOf(0.6f)).b(Float.valueOf(0.9f)).c(Float.valueOf(0.1f)).d(Float.valueOf(0.9f)).c(Integer.valueOf(17)).d(Integer.valueOf(displayConfig.a)).e(Integer.valueOf(-1)).f(Integer.valueOf(-2)).a(Boolean.valueOf(false)).b(Boolean.valueOf(false)).c(Boolean.valueOf(false)).a, "Cannot return null from a non-@Nullable @Provides method");
    }
}
