/*
 * Image view that hands a URL to ImageLoader with an optional corner radius in dp; setImageLoadUrl
 * loads with radius 0.
 */
package com.beldavex.sam.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.beldavex.sam.utils.ImageLoader;

/**
 * An image view that shows the picture at a URL.
 */
public class LoadUrlImageView extends AppCompatImageView {

    public LoadUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadUrl(String url, int radiusDp) {
        ImageLoader.load(url, this, radiusDp);
    }

    public void setImageLoadUrl(String url) {
        loadUrl(url, 0);
    }
}
