// Stand-in for Firebase In-App Messaging Display's InAppMessageLayoutConfig (obfuscated as
// internal.j) and its builder (j.a_2): the sizes and flags of an in-app message window.
package com.google.firebase.inappmessaging.display.internal;

public final class j {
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

    public static final class a_2 {
        public final j a = new j();

        public a_2 a(Float v) { a.imageHeightWeight = v; return this; }
        public a_2 b(Float v) { a.imageWidthWeight = v; return this; }
        public a_2 c(Float v) { a.bodyHeightWeight = v; return this; }
        public a_2 d(Float v) { a.bodyWidthWeight = v; return this; }
        public a_2 a(Integer v) { a.dialogHeightPx = v; return this; }
        public a_2 b(Integer v) { a.dialogWidthPx = v; return this; }
        public a_2 c(Integer v) { a.gravity = v; return this; }
        public a_2 d(Integer v) { a.windowFlag = v; return this; }
        public a_2 e(Integer v) { a.windowWidth = v; return this; }
        public a_2 f(Integer v) { a.windowHeight = v; return this; }
        public a_2 a(Boolean v) { a.backgroundEnabled = v; return this; }
        public a_2 b(Boolean v) { a.animate = v; return this; }
        public a_2 c(Boolean v) { a.autoDismiss = v; return this; }
    }
}
