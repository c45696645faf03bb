// Stand-in for the ad SDK's TTAdNative (com.bytedance.sdk.openadsdk): every load answers no fill.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * Here the timeout is ignored and onError fires at once, so no ad or onTimeout ever arrives,
     * unlike the real SDK, which fetches ads.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        listener.onError(errorCode(), errorMessage(slot));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        listener.onError(errorCode(), errorMessage(slot));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onError(errorCode(), errorMessage(slot));
    }

    private static int errorCode() {
        return TTAdSdk.isInitSuccess() ? TTAdConstant.ERROR_NO_FILL : 4000;
    }

    private static String errorMessage(AdSlot slot) {
        return TTAdSdk.isInitSuccess() ? "no fill for " + slot.getCodeId() : "sdk not initialised";
    }
}
