// Stand-in for the Google Mobile Ads SDK's AdListener (not served from Maven Central; ad service:
// shows no ads).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
