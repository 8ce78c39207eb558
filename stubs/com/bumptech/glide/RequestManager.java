package com.bumptech.glide;

/**
 * Stand-in for Glide's request manager (see {@link Glide}): starts a request for a picture's URL.
 */
public class RequestManager {

    public DrawableRequestBuilder load(String url) {
        return new DrawableRequestBuilder().load(url);
    }
}
