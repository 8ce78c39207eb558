/*
 * Image view for an avatar: each new URL first resets the view to the placeholder and then asks
 * ImageLoader to load it.
 */
package com.beldavex.sam.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.beldavex.sam.R;
import com.beldavex.sam.utils.ImageLoader;

/**
 * The user's picture: the placeholder until the picture at its URL is loaded.
 */
public class AvatarView extends AppCompatImageView {

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatarUrl(String url) {
        setTag(url);
        // Resetting to the placeholder before loading keeps a reused view from showing the
        // previous picture while the new one loads.
        setImageResource(R.drawable.ic_avatar_place);
        ImageLoader.load(url, this);
    }
}
