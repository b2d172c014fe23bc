package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): an ad's settings; only the position id is used. */
public class AdParams {
    private final String positionId;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setVideoPlayMute(boolean mute) {
            return this;
        }

        public Builder setWxAppid(String wxAppid) {
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}
