/*
 * Dagger factory that builds an in-app message layout config filling the whole window. The layout
 * is centered, with no animation, background or auto dismiss, and display metrics are read from
 * the provider on every get call.
 */
package com.google.firebase.inappmessaging.display.internal.b.b;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;

import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Builds an in-app message layout configuration sized from the display metrics
public final class j implements Factory<InAppMessageLayoutConfig> {
    private final InflaterConfigModule module;
    private final javax.inject.Provider<DisplayMetrics> metricsProvider;

    public j(InflaterConfigModule module, javax.inject.Provider<DisplayMetrics> metricsProvider) {
        this.module = module;
        this.metricsProvider = metricsProvider;
    }

    @Override
    public final InAppMessageLayoutConfig get() {
        DisplayMetrics metrics = this.metricsProvider.get();
        // Height is eight tenths of the screen, computed in double and truncated, and width is the
        // full screen, so a 1080x1920 screen gives 1536 high and 1080 wide. The image takes all of
        // the height weight and 0.4 of the width, and the body takes 0.6 and 0.4. This reads
        // module.centeredWindowFlag.
        return Preconditions.checkNotNull(new InAppMessageLayoutConfig.Builder()
                .setDialogHeightPx((int) (metrics.heightPixels * 0.8d))
                .setDialogWidthPx(metrics.widthPixels)
                .setImageHeightWeight(1f)
                .setImageWidthWeight(0.4f)
                .setBodyHeightWeight(0.6f)
                .setBodyWidthWeight(0.4f)
                .setGravity(Gravity.CENTER)
                .setWindowFlag(module.centeredWindowFlag)
                .setWindowWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWindowHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackgroundEnabled(false)
                .setAnimate(false)
                .setAutoDismiss(false)
                .build(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
