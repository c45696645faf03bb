package com.privivik.three.board.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;

import com.privivik.three.board.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saving, joining and measuring pictures.
 */
public class ImageUtils {

    /**
     * Writes the bitmap as a JPG under App.getImgPath(), tells the album, and returns the file's
     * path, or null when it could not be written.
     */
    public static String saveBitmapJPG(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        File file = new File(App.getContext().getImgPath(), getJpgName());
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        refreshSystemAlbum(context, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /**
     * The picture on a white ground with the overlay stretched over it, at the picture's size.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(background, 0, 0, null);
        if (foreground != null) {
            canvas.drawBitmap(foreground, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        }
        return result;
    }

    /**
     * Width and height of the picture file, read from its header.
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * A new file name from the time, e.g. IMG_20240101_120000_123.jpg.
     */
    public static String getJpgName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    /**
     * Asks the media scanner to add the file to the album.
     */
    public static void refreshSystemAlbum(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
