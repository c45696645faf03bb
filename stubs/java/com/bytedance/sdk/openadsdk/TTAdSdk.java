// Stand-in for the ad SDK's entry point TTAdSdk (com.bytedance.sdk.openadsdk): init succeeds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private static TTAdConfig config;

    public static boolean isInitSuccess() {
        return config != null;
    }

    /** Succeeds for any config with an app id. */
    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        if (adConfig == null || TextUtils.isEmpty(adConfig.getAppId())) {
            callback.fail(4000, "no app id");
            return;
        }
        config = adConfig;
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return TTAdManager.INSTANCE;
    }
}
