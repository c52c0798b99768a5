// Stand-in for vivo's ad SDK, which no registry serves: there is no ad network here: an interstitial is
// ready as soon as it is loaded, and showing it reports onAdShow.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.listener.IAdListener;

public class VivoInterstitialAd {
    private static final String TAG = "VivoInterstitialAd";
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        Log.d(TAG, "load positionId=" + params.positionId + " " + params.description);
        listener.onAdReady();
    }

    public void showAd() {
        Log.d(TAG, "showAd positionId=" + params.positionId);
        listener.onAdShow();
    }
}
