// Stand-in for the ad SDK's TTAdConstant (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;
    /** Error code of a load that found no ad. */
    int ERROR_NO_FILL = 20001;
}
