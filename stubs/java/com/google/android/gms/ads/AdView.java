// Stand-in for the Google Mobile Ads SDK's AdView (not served from Maven Central; ad service:
// shows no ads).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs, unlike the SDK, which fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner ad request accepted (no ads are shown)");
    }
}
