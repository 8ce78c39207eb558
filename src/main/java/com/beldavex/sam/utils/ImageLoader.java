/*
 * Fetches an image over HTTP with OkGo's OkHttp client and decodes it on the client's callback
 * thread. It then posts the result to the main thread, where the image is shown with optional
 * rounded corners. The view's tag holds the URL most recently requested for it, so a slow older
 * response cannot replace a newer picture. Failures are only logged and leave the view unchanged.
 */
package com.beldavex.sam.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a picture from its URL into an image view, on the app's HTTP client.
 */
public class ImageLoader {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void load(String url, ImageView imageView) {
        // A radius of 0 keeps square corners.
        load(url, imageView, 0);
    }

    /** Loads the picture with its corners rounded by radiusDp. */
    public static void load(String url, final ImageView imageView, final int radiusDp) {
        // An empty or null URL returns at once, leaving the view and its tag as they were.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Set before the request starts, so when two loads on the same view both answer, the later
        // load() wins.
        imageView.setTag(url);
        OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log("ImageLoader", url + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a successful response is decoded, and the body is closed whether or not
                // decoding produced a bitmap.
                final Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                response.close();
                if (bitmap == null) {
                    return;
                }
                MAIN.post(() -> {
                    // the view may have been given another picture meanwhile
                    if (!url.equals(imageView.getTag())) {
                        return;
                    }
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
                    // Converts dp to pixels: 8 dp at density 3 becomes a 24-pixel radius.
                    drawable.setCornerRadius(radiusDp * imageView.getResources().getDisplayMetrics().density);
                    imageView.setImageDrawable(drawable);
                });
            }
        });
    }
}
