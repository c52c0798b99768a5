// Stand-in for vivo's ad SDK, which no registry serves: there is no ad network here.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClosed();

    void onAdFailed(VivoAdError errorCode);
}
