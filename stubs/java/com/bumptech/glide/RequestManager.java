// Stand-in for Glide's RequestManager (not served from Maven Central): starts a load for a model.
package com.bumptech.glide;

public class RequestManager {

    RequestManager() {
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(model);
    }
}
