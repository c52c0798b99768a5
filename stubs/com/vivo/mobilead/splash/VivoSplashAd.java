// Stand-in for vivo's ad SDK, which no registry serves: there is no ad network here: the splash ad is
// presented and then dismissed, posted to the main thread, so that the app goes on.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    private static final String TAG = "VivoSplashAd";
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        Log.d(TAG, "loadAd " + params.description);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADDismissed();
            }
        });
    }

    public void close() {
        Log.d(TAG, "close");
    }
}
