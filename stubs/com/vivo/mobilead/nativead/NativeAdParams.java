package com.vivo.mobilead.nativead;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a native ad's position id and count. */
public class NativeAdParams {
    private final String positionId;
    private final int adCount;

    private NativeAdParams(String positionId, int adCount) {
        this.positionId = positionId;
        this.adCount = adCount;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final String positionId;
        private int adCount = 1;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public NativeAdParams build() {
            return new NativeAdParams(positionId, adCount);
        }
    }
}
