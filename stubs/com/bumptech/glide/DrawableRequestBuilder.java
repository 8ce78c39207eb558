package com.bumptech.glide;

import android.text.TextUtils;
import android.widget.ImageView;

import com.beldavex.sam.utils.ImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Stand-in for Glide 3.x's request builder (see {@link Glide}), with the members the app calls:
 * into() shows the placeholder (the error picture for an empty URL) and hands the URL on to
 * the app's ImageLoader. Cache policy, priority and animation are accepted and not used.
 */
public class DrawableRequestBuilder {

    private String url;
    private int placeholder;
    private int error;

    public DrawableRequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    public DrawableRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public DrawableRequestBuilder placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public DrawableRequestBuilder error(int resId) {
        error = resId;
        return this;
    }

    public DrawableRequestBuilder priority(Priority priority) {
        return this;
    }

    public DrawableRequestBuilder dontAnimate() {
        return this;
    }

    public void into(ImageView view) {
        view.setImageResource(TextUtils.isEmpty(url) ? error : placeholder);
        ImageLoader.load(url, view);
    }
}
