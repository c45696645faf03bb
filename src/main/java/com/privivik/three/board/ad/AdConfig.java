package com.privivik.three.board.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.privivik.three.board.App;

/**
 * Ad settings. The ids LauncherActivity takes from the config server are kept in
 * SharedPreferences, so the next launch finds the app id and asks for its config by it.
 */
public class AdConfig {
    /** Umeng app key given to UMConfigure. */
    public static final String UmengId = "000000000000000000000000";
    /** Ads stay off until the config server turns them on. */
    public static boolean adDisable = true;
    public static int vacation = 0;

    private static final String APP_ID = "adAppId";
    private static final String SPLASH = "splashCodeId";
    private static final String VIDEO = "videoCodeId";
    private static final String DIALOG = "dialogCodeId";
    private static final String BANNER = "bannerCodeId";
    private static final String BANNER_600X150 = "bannerCodeId_600x150";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return prefs().getString(key, "");
    }

    private static void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** "1" until a config has given an app id. */
    public static String getAdAppId() {
        return prefs().getString(APP_ID, "1");
    }

    public static void setAdAppId(String id) {
        set(APP_ID, id);
    }

    public static String getSplashCodeId() {
        return get(SPLASH);
    }

    public static void setSplashCodeId(String id) {
        set(SPLASH, id);
    }

    public static String getVideoCodeId() {
        return get(VIDEO);
    }

    public static void setVideoCodeId(String id) {
        set(VIDEO, id);
    }

    public static String getDialogCodeId() {
        return get(DIALOG);
    }

    public static void setDialogCodeId(String id) {
        set(DIALOG, id);
    }

    public static String getBannerCodeId() {
        return get(BANNER);
    }

    public static void setBannerCodeId(String id) {
        set(BANNER, id);
    }

    public static String getBannerCodeId_600x150() {
        return get(BANNER_600X150);
    }

    public static void setBannerCodeId_600x150(String id) {
        set(BANNER_600X150, id);
    }
}
