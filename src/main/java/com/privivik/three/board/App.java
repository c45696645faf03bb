/*
 * Application subclass that keeps a static reference to itself, sets up several third-party
 * libraries at process start, and builds folder paths for cache, temp, database and public media
 * files. Each path method creates its folder before returning it. Media paths go under the shared
 * Pictures, Movies, Music or Downloads directory, in a subfolder named after the app.
 */
package com.privivik.three.board;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.privivik.three.board.ad.AdConfig;
import com.privivik.three.board.util.FileUtils;
import com.privivik.three.board.util.RxHttpManager;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;
import com.zero.magicshow.common.utils.MagicParams;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    /**
     * Null until onCreate assigns it, so the static getters return null if called earlier in
     * process start.
     */
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Library setup runs here, after the static instance is set, so that code reached from
        // these calls can already use getContext.
        XXPermissions.setScopedStorage(true);
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(this);
        LitePal.initialize(this);
        MagicParams.context = this;
        // Umeng pre-initialisation uses the key from AdConfig and the channel name from the string
        // resources.
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs after super.attachBaseContext and before onCreate, so classes in
        // secondary dex files can be loaded from then on.
        MultiDex.install(this);
    }

    public String getCachePath() {
        // getExternalCacheDir returns null when shared storage is unavailable; in that case, or if
        // the folder is missing, the internal cache directory is used.
        File dir = this.getExternalCacheDir();
        if (dir != null && dir.exists()) {
            return dir.getAbsolutePath();
        } else {
            return getCacheDir().getAbsolutePath();
        }
    }

    public String getCacheTempPath() {
        String path = getCachePath() + "/temp";
        // Creates the folder on each call, so callers get a path such as "<cache>/temp" that
        // already exists.
        FileUtils.createFolder(path);
        return path;
    }

    public String getDatabasePath() {
        String path = getCachePath() + "/databases";
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getImgPath() {
        // Builds "<public Pictures dir>/<app_name>". The video, audio and download methods below
        // follow the same pattern with their own public directory.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getAudioPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getDownloadPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    /**
     * Returns the same static instance as getContext.
     */
    public static App getInstance() {
        return context;
    }
}
