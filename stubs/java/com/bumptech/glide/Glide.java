// Stand-in for Glide's entry point (image loading library, not served from Maven Central).
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        // Builds a new RequestManager on each call, where Glide reuses one per context.
        return new RequestManager();
    }
}
