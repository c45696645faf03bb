package com.privivik.three.board.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.privivik.three.board.base.BaseActivity;

import java.util.List;

/**
 * Screens with ads: the video ad that comes before an action, and the banners.
 */
public abstract class AdActivity extends BaseActivity {
    /** When the last video was watched to its close, in ms. */
    public static long lastWatchVideo = 0;
    /** True while no video is on its way, so one tap starts one video. */
    public static boolean onlyOneVideo = true;
    /** After a watched video, actions run without a video for this many ms. */
    public static int WatchVideoDelay = 0;

    /** Plays the video ad; adCloseCallBack runs when it closes or fails to load. */
    protected void showVideoAd() {
        playVideo(this, this::adCloseCallBack);
    }

    /** The action waiting for the video ad. */
    protected void adCloseCallBack() {
    }

    /**
     * Runs onClose at once when ads are off or a video was watched within WatchVideoDelay;
     * otherwise after the video. A tap while a video is on its way is ignored.
     */
    static void playVideo(Activity activity, Runnable onClose) {
        if (AdConfig.adDisable || System.currentTimeMillis() - lastWatchVideo < WatchVideoDelay) {
            onClose.run();
            return;
        }
        if (!onlyOneVideo) return;
        onlyOneVideo = false;
        AdManager.getInstance().setActivity(activity).setOnAdClose(shown -> {
            onlyOneVideo = true;
            if (shown) lastWatchVideo = System.currentTimeMillis();
            onClose.run();
        }).loadFullVideoAd(true);
    }

    /** Two 600x300 banners, one in each container. */
    protected void showSecondPageAd_TwoBanner(ViewGroup first, ViewGroup second) {
        loadBanner(first, AdConfig.getBannerCodeId(), 0.5f);
        loadBanner(second, AdConfig.getBannerCodeId(), 0.5f);
    }

    /** One small 600x150 banner. */
    protected void showSecondPage_SmallBanner(ViewGroup container) {
        loadBanner(container, AdConfig.getBannerCodeId_600x150(), 0.25f);
    }

    private void loadBanner(ViewGroup container, String codeId, float ratio) {
        if (AdConfig.adDisable || container == null) return;
        float width = UIUtils.getScreenWidthDp(this);
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId)
                .setExpressViewAcceptedSize(width, width * ratio)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty() || isFinishing()) return;
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        });
    }
}
