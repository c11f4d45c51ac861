package com.google.firebase.inappmessaging.display.internal.b.b;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;

import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Builds an in-app message layout configuration sized from the display metrics
public final class g implements Factory<InAppMessageLayoutConfig> {
    private final InflaterConfigModule module;
    private final javax.inject.Provider<DisplayMetrics> metricsProvider;

    public g(InflaterConfigModule module, javax.inject.Provider<DisplayMetrics> metricsProvider) {
        this.module = module;
        this.metricsProvider = metricsProvider;
    }

    @Override
    public final InAppMessageLayoutConfig get() {
        DisplayMetrics metrics = this.metricsProvider.get();
        // Height is half the screen and width nine tenths, and the int cast drops any fraction. A
        // 1080x1920 screen gives 960 high and 972 wide. This reads module.bannerWindowFlag.
        return Preconditions.checkNotNull(new InAppMessageLayoutConfig.Builder()
                .setImageHeightWeight(0.3f)
                .setImageWidthWeight(0.3f)
                .setDialogHeightPx((int) (metrics.heightPixels * 0.5f))
                .setDialogWidthPx((int) (metrics.widthPixels * 0.9f))
                .setGravity(Gravity.TOP)
                .setWindowFlag(module.bannerWindowFlag)
                .setWindowWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWindowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundEnabled(true)
                .setAnimate(true)
                .setAutoDismiss(true)
                .build(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
