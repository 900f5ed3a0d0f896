// Stand-in for the TouTiao / Pangle ad SDK (com.bytedance.sdk.openadsdk), serving a blank ad;
// written from the app's callers (TTAdManagerHolder, TouTiaoSplashActivity, TouTiaoRewardVideoActivity).
package com.bytedance.sdk.openadsdk;

/**
 * An ad request. Only the code id is kept; the other builder settings are accepted and ignored.
 */
public class AdSlot {

    private final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {

        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
