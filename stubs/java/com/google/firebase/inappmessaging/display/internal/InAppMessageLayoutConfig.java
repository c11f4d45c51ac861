// Stand-in for Firebase In-App Messaging Display's InAppMessageLayoutConfig and its Builder: the
// sizes and flags of an in-app message window.
package com.google.firebase.inappmessaging.display.internal;

public final class InAppMessageLayoutConfig {
    /**
     * The public class keeps these values private behind accessor methods such as windowFlag();
     * this stub exposes them as public fields and computes no derived maximum sizes from the
     * weights.
     */
    public Float imageHeightWeight;
    public Float imageWidthWeight;
    public Float bodyHeightWeight;
    public Float bodyWidthWeight;
    public Integer dialogHeightPx;
    public Integer dialogWidthPx;
    public Integer gravity;
    public Integer windowFlag;
    public Integer windowWidth;
    public Integer windowHeight;
    public Boolean backgroundEnabled;
    public Boolean animate;
    public Boolean autoDismiss;

    public static final class Builder {
        private final InAppMessageLayoutConfig config = new InAppMessageLayoutConfig();

        public Builder setImageHeightWeight(Float v) { config.imageHeightWeight = v; return this; }
        public Builder setImageWidthWeight(Float v) { config.imageWidthWeight = v; return this; }
        public Builder setBodyHeightWeight(Float v) { config.bodyHeightWeight = v; return this; }
        public Builder setBodyWidthWeight(Float v) { config.bodyWidthWeight = v; return this; }
        public Builder setDialogHeightPx(Integer v) { config.dialogHeightPx = v; return this; }
        public Builder setDialogWidthPx(Integer v) { config.dialogWidthPx = v; return this; }
        public Builder setGravity(Integer v) { config.gravity = v; return this; }
        public Builder setWindowFlag(Integer v) { config.windowFlag = v; return this; }
        public Builder setWindowWidth(Integer v) { config.windowWidth = v; return this; }
        public Builder setWindowHeight(Integer v) { config.windowHeight = v; return this; }
        public Builder setBackgroundEnabled(Boolean v) { config.backgroundEnabled = v; return this; }
        public Builder setAnimate(Boolean v) { config.animate = v; return this; }
        public Builder setAutoDismiss(Boolean v) { config.autoDismiss = v; return this; }

        public InAppMessageLayoutConfig build() { return config; }
    }
}
