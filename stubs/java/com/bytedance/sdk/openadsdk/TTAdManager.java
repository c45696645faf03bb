// Stand-in for the ad SDK's TTAdManager (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    static final TTAdManager INSTANCE = new TTAdManager();

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** The stand-in needs no phone or location permission, so it asks for none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
