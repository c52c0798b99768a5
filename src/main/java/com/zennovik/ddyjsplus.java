/*
 * Holds methods exposed to the web layer through the plugin feature base class. Each receives the
 * calling webview and an argument array whose first element is taken as the callback id. Only
 * initDDYSDK answers back, through SDKPlugin. The native, interstitial, privacy, quit and exit
 * calls post what codes 1, 1, 3, 4 and 0 to MainActivity's handler. The banner and video calls
 * only log and build an unused model.
 */
package com.zennovik;

import android.util.Log;

import com.example.app.MainActivity;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.json.JSONArray;

public class ddyjsplus extends StandardFeature {
    private final String TAG = getClass().getSimpleName();
    private DDYH5BridgeModel mInitH5BridgeModel;


    /**
     * Builds a bridge model from the first argument and hands it to SDKPlugin, which sends the
     * init result to that callback.
     */
    public String initDDYSDK(IWebview webView, JSONArray array) {
        Log.d(TAG, array.toString());
        DDYH5BridgeModel h5BridgeModel = buildH5BridgeModel(webView, array.optString(0));

        SDKPlugin.getInstance().initResult(h5BridgeModel);
        return null;
    }


    public String ad_showBanner(IWebview webView, final JSONArray array) {
        Log.d(TAG, array.toString());
        buildH5BridgeModel(webView, array.optString(0));


        return null;
    }

    public String ad_showNative(IWebview webView, final JSONArray array) {
        Log.d("ad_showNative", array.toString());

        buildH5BridgeModel(webView, array.optString(0));
        // Code 1 is the same as in ad_showInterstitial, so this shows an interstitial ad.
        MainActivity.getInstance().handler.sendEmptyMessage(1);
        return null;
    }

    public String ad_showInterstitial(IWebview webView, final JSONArray array) {
        Log.d("ad_showNative", array.toString());
        buildH5BridgeModel(webView, array.optString(0));
        MainActivity.getInstance().handler.sendEmptyMessage(1);
        return null;
    }

    public String ad_showVideo(IWebview webView, final JSONArray array) {
        Log.d(TAG, array.toString());

        buildH5BridgeModel(webView, array.optString(0));

        return null;
    }

    public String yinsi(IWebview webView, final JSONArray array) {
        Log.d(TAG, array.toString());

        buildH5BridgeModel(webView, array.optString(0));

        // Code 3 makes MainActivity open NativeActivity.
        MainActivity.getInstance().handler.sendEmptyMessage(3);//隐私界面
        return null;
    }
    public String QuitGame(IWebview webView, final JSONArray array) {
        Log.d(TAG, array.toString());
        buildH5BridgeModel(webView, array.optString(0));
        // Code 4 shows the exit dialog; code 0 in tuichu exits without asking.
        MainActivity.getInstance().handler.sendEmptyMessage(4);//退出游戏
        return null;
    }

    public String tuichu(IWebview webView, final JSONArray array) {
        Log.d(TAG, array.toString());
        buildH5BridgeModel(webView, array.optString(0));
        MainActivity.getInstance().handler.sendEmptyMessage(0);//直接退出
        return null;
    }


    /**
     * Creates a new model on each call; nothing is stored here.
     */
    private DDYH5BridgeModel buildH5BridgeModel(IWebview webView, String cbId) {

        DDYH5BridgeModel h5BridgeModel = new DDYH5BridgeModel();
        h5BridgeModel.setiWebview(webView);
        h5BridgeModel.setCallbackId(cbId);

        return h5BridgeModel;
    }

}
