/*
 * Loads and shows an interstitial ad for the activity passed to initActivity. It is used as a
 * single object from getInstance, not as a started screen. MainActivity passes it its activity in
 * onCreate and later posts what 0 to handler, which runs chapingAD. When the ad is ready,
 * onAdReady shows it; a failure is only logged.
 */
package com.example.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VivoVideoAd;

public class chaping extends BaseActivity implements View.OnClickListener, IAdListener{
    private VivoVideoAd mVivoVideoAd;
    private static chaping instance;
    /**
     * Creates the single object with new on the first call and returns it on every later call.
     */
    public static chaping getInstance() {
        if (instance == null){
            instance = new chaping();
        }
        return instance;
    }
    private VivoInterstitialAd mVivoInterstialAd;

    public void initActivity(Activity activity){
        this.activity = activity;
    }
    private Activity activity;
    private ActivityBridge mActivityBridge;
    @Override
    protected void doInit() {

    }
    /**
     * Needs initActivity to have run. Each call builds a new ad and replaces mVivoInterstialAd,
     * which onAdReady then shows.
     */
    public void chapingAD(){
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(Constants.INTERSTITIAL_POSITION_ID);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com",
                "testabcdteststststststtsst"));
        builder.setGameId("123456896");   // 游戏id
        mVivoInterstialAd = new VivoInterstitialAd(activity, builder.build(), this);
        mVivoInterstialAd.load();
    }
    /**
     *  广告加载完成后展示插屏
    */
    @Override
    public void onAdReady() {
        if (mVivoInterstialAd !=null) {
            mVivoInterstialAd.showAd();
        }
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed(VivoAdError errorCode) {
        Log.e("interstial", "onAdFailed" + errorCode);
    }
    @Override
    public void onClick(View v) {
    }
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 loads an ad; other codes are ignored.
            switch (msg.what){
                case 0:

                    chapingAD();
                    break;
            }
        }
    };
}
