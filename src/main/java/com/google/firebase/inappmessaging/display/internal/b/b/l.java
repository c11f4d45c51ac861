package com.google.firebase.inappmessaging.display.internal.b.b;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;

import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Builds an in-app message layout configuration sized from the display metrics
public final class l implements Factory<InAppMessageLayoutConfig> {
    private final InflaterConfigModule module;
    private final javax.inject.Provider<DisplayMetrics> metricsProvider;

    public l(InflaterConfigModule module, javax.inject.Provider<DisplayMetrics> metricsProvider) {
        this.module = module;
        this.metricsProvider = metricsProvider;
    }

    @Override
    public final InAppMessageLayoutConfig get() {
        DisplayMetrics metrics = this.metricsProvider.get();
        // Both sides are nine tenths of the screen, with fractions truncated by the int cast. A
        // 1080x1920 screen gives 1728 high and 972 wide. This reads module.centeredWindowFlag.
        return Preconditions.checkNotNull(new InAppMessageLayoutConfig.Builder()
                .setDialogHeightPx((int) (metrics.heightPixels * 0.9f))
                .setDialogWidthPx((int) (metrics.widthPixels * 0.9f))
                .setImageWidthWeight(0.8f)
                .setImageHeightWeight(0.8f)
                .setGravity(Gravity.CENTER)
                .setWindowFlag(module.centeredWindowFlag)
                .setWindowWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWindowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundEnabled(false)
                .setAnimate(false)
                .setAutoDismiss(false)
                .build(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
