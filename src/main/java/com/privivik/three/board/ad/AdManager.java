/*
 * Keeps one shared loader for full-screen video ads. Callers chain setActivity and setOnAdClose,
 * then call loadFullVideoAd, which takes both values, asks the ad SDK for a video sized to the
 * host's screen and shows it. The listener learns whether a video was shown.
 */
package com.privivik.three.board.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.lang.ref.WeakReference;

/**
 * Loads a full-screen video and shows it over the activity set last. The close listener, if set,
 * hears once whether the video was shown, when it closes or fails to load.
 */
public class AdManager {
    public interface OnAdClose {
        void onClose(boolean shown);
    }

    private static final AdManager INSTANCE = new AdManager();
    /**
     * Weak, so a finished screen held here can still be collected; loadFullVideoAd then reports
     * false.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private OnAdClose onClose;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        return this;
    }

    public AdManager setOnAdClose(OnAdClose onClose) {
        this.onClose = onClose;
        return this;
    }

    /** video: the rewarded-video slot (video id); otherwise the start-up full-screen slot (dialog id). */
    public void loadFullVideoAd(boolean video) {
        // The listener is taken and the field cleared before loading, so a later setOnAdClose for
        // another load does not get this load's outcome, and a second call without a new listener
        // reports to no one.
        final OnAdClose listener = onClose;
        onClose = null;
        final Activity host = activity.get();
        if (host == null) {
            if (listener != null) listener.onClose(false);
            return;
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(video ? AdConfig.getVideoCodeId() : AdConfig.getDialogCodeId())
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(host), UIUtils.getScreenHeight(host))
                .build();
        TTAdManagerHolder.get().createAdNative(host).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) listener.onClose(false);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The host may have closed while the ad loaded; the video is then not shown and
                // the caller still hears false.
                if (host.isFinishing()) {
                    if (listener != null) listener.onClose(false);
                    return;
                }
                // The listener learns true only from the ad's interaction callback, after the
                // shown video closes.
                ad.setFullScreenVideoAdInteractionListener(() -> {
                    if (listener != null) listener.onClose(true);
                });
                ad.showFullScreenVideoAd(host);
            }
        });
    }
}
