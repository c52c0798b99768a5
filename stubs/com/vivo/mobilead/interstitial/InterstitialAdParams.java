// Stand-in for vivo's ad SDK, which no registry serves: there is no ad network here.
package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.model.BackUrlInfo;

public class InterstitialAdParams {
    final String positionId;
    final String description;

    private InterstitialAdParams(String positionId, String description) {
        this.positionId = positionId;
        this.description = description;
    }

    public static class Builder {
        private final String positionId;
        private BackUrlInfo backUrlInfo;
        private String gameId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public void setBackUrlInfo(BackUrlInfo backUrlInfo) {
            this.backUrlInfo = backUrlInfo;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(positionId, "gameId=" + gameId + " backUrl=" + backUrlInfo);
        }
    }
}
