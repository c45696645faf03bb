package com.privivik.three.board.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import java.io.File;

/**
 * Folder and file helpers.
 */
public class FileUtils {

    /**
     * Makes the folder and its parents; true when it exists afterwards.
     */
    public static boolean createFolder(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Sends the file to the system's share chooser as an image.
     */
    public static void shareFile(Context context, String path) {
        if (path == null || !new File(path).exists()) return;
        // A file:// Uri is allowed once the VM policy no longer checks for exposed file Uris.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
