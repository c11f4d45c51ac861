// Stand-in for the Google Mobile Ads SDK's AdRequest (not served from Maven Central; ad service:
// shows no ads).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
