// Stand-in for Firebase In-App Messaging Display's InflaterConfigModule: the two window flags the
// layout config factories read, one for the banner at the top and one for the centred windows.
package com.google.firebase.inappmessaging.display.internal.b.b;

public class InflaterConfigModule {
    public int centeredWindowFlag;
    public int bannerWindowFlag;

    public InflaterConfigModule(int centeredWindowFlag, int bannerWindowFlag) {
        this.centeredWindowFlag = centeredWindowFlag;
        this.bannerWindowFlag = bannerWindowFlag;
    }
}
