/*
 * Adapts the banner library's image-loader hook to the app's ImageLoader.
 */
package com.beldavex.sam.now.util;

import android.content.Context;
import android.widget.ImageView;

import com.beldavex.sam.utils.ImageLoader;
import com.youth.banner.Banner;

/**
 * Sets a banner up to show its pictures with the app's image loader.
 */
public class BannerUtils {

    public static void setup(Banner banner) {
        banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner passes each path as an Object; String.valueOf turns it into text,
                // giving "null" for a null path rather than throwing.
                ImageLoader.load(String.valueOf(path), imageView);
            }
        });
    }
}
