/*
 * Turns file and media-store URIs into file paths, and decodes pictures at a reduced size after
 * first reading only their bounds.
 */
package com.beldavex.sam.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Pictures on the device: their paths and reduced copies.
 */
public class ImageUtils {

    /** The picture at the path, scaled down by powers of two to about the given size; null if unreadable. */
    public static Bitmap compressBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the size into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while halving once more still meets both targets. A 4000x3000
        // picture aimed at 1000x750 goes 1, 2, 4 and stops, since 4000/8 is below 1000, so it
        // decodes at 1000x750.
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The file path of a file: uri; null for others. */
    public static String getPathFromUri(Uri uri) {
        // Content and other schemes give null, because only file: URIs carry a direct path.
        return uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : null;
    }

    /** The file path of a media content: uri, from the media store; null if it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // A null cursor or a missing column gives -1, and the check below then returns null
            // without reading the cursor. Try-with-resources closes a non-null cursor.
            int column = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
        }
    }
}
