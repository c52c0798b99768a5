// Stand-in for vivo's ad SDK, which no registry serves: there is no ad network here.
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.BackUrlInfo;

public class SplashAdParams {
    final String description;

    private SplashAdParams(String description) {
        this.description = description;
    }

    public static class Builder {
        private final String positionId;
        private int fetchTimeout;
        private String appTitle;
        private String appDesc;
        private BackUrlInfo backUrlInfo;
        private int orientation;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public void setFetchTimeout(int fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
        }

        public void setAppTitle(String appTitle) {
            this.appTitle = appTitle;
        }

        public void setAppDesc(String appDesc) {
            this.appDesc = appDesc;
        }

        public void setBackUrlInfo(BackUrlInfo backUrlInfo) {
            this.backUrlInfo = backUrlInfo;
        }

        public void setSplashOrientation(int orientation) {
            this.orientation = orientation;
        }

        public SplashAdParams build() {
            return new SplashAdParams("positionId=" + positionId + " fetchTimeout=" + fetchTimeout + " title=" + appTitle
                    + " desc=" + appDesc + " backUrl=" + backUrlInfo + " orientation=" + orientation);
        }
    }
}
