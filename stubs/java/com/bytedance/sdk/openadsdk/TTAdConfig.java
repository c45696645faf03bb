// Stand-in for the ad SDK's TTAdConfig (com.bytedance.sdk.openadsdk): the settings init takes.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;
    /**
     * Unlike the SDK's TTAdConfig, this stub has no getter for the app name.
     */
    private String appName;
    private boolean personalRecommend = true;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder personalRecommend(boolean on) {
            config.personalRecommend = on;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
