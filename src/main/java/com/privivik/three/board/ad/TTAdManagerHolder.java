package com.privivik.three.board.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.privivik.three.board.App;
import com.privivik.three.board.R;

/**
 * Starts the ad SDK with the stored app id and the user's personalised-recommendation choice
 * (the notice state, on unless the user turned it off in 我的).
 */
public class TTAdManagerHolder {
    private static final String NOTICE = "notice";

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        Context context = App.getContext();
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .appName(context.getString(R.string.app_name))
                .personalRecommend(getNoticeState())
                .build();
        TTAdSdk.init(context, config, callback);
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("ad_notice", Context.MODE_PRIVATE);
    }

    public static boolean getNoticeState() {
        return prefs().getBoolean(NOTICE, true);
    }

    public static void updateNotice(boolean open) {
        prefs().edit().putBoolean(NOTICE, open).apply();
    }
}
