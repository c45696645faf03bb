package com.privivik.three.board.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.privivik.three.board.entity.MediaModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads local media from MediaStore off the main thread, newest first, and hands the list to the
 * callback on the main thread.
 */
public class MediaUtils {

    public interface LoadMediaCallback {
        void callback(ArrayList<MediaModel> models);
    }

    public static void loadPictures(Context context, LoadMediaCallback callback) {
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaModel.FLAG_PICTURE, callback);
    }

    public static void loadVideos(Context context, LoadMediaCallback callback) {
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaModel.FLAG_VIDEO, callback);
    }

    public static void loadAudios(Context context, LoadMediaCallback callback) {
        load(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaModel.FLAG_AUDIO, callback);
    }

    private static void load(Context context, Uri uri, int flag, LoadMediaCallback callback) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            ArrayList<MediaModel> list = query(app, uri, flag);
            new Handler(Looper.getMainLooper()).post(() -> callback.callback(list));
        }).start();
    }

    private static ArrayList<MediaModel> query(Context context, Uri uri, int flag) {
        ArrayList<MediaModel> list = new ArrayList<>();
        String[] columns = flag == MediaModel.FLAG_PICTURE
                ? new String[]{MediaStore.MediaColumns.DATA}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DURATION};
        try (Cursor c = context.getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (TextUtils.isEmpty(path)) continue;
                String duration = flag == MediaModel.FLAG_PICTURE ? null : formatDuration(c.getLong(1));
                list.add(new MediaModel(path, duration, flag));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    //毫秒转为 分:秒
    private static String formatDuration(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
