// Stand-in for the camera SDK's PhotoUtils (com.muzhi.camerasdk), not on Maven Central: only getBitmap.
package com.muzhi.camerasdk.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PhotoUtils {
    /** Longest side of a decoded picture; larger files are read at a power-of-two subsample. */
    private static final int MAX_SIDE = 1600;

    /** The picture file decoded for editing, or null when it can't be read. */
    public static Bitmap getBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
