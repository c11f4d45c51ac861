// Stand-in for the Google Mobile Ads SDK's MobileAds (not served from Maven Central; ad service:
// shows no ads).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    /**
     * Only logs; the SDK starts its services here.
     */
    public static void initialize(Context context, String appId) {
        Log.i("Ads", "Mobile Ads initialized for app " + appId);
    }
}
