// Stand-in for the ad SDK's AdSlot (com.bytedance.sdk.openadsdk): what an ad request asks for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    /**
     * Sizes are stored, but unlike the SDK's AdSlot, this stub has no getter returning them.
     */
    private float expressWidth, expressHeight;
    private int imageWidth, imageHeight;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidth = widthDp;
            slot.expressHeight = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            slot.imageWidth = widthPx;
            slot.imageHeight = heightPx;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
