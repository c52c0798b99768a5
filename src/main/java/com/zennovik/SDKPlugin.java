/*
 * Singleton that answers the JavaScript init call. initResult sends a result back through the
 * caller's webview callback. The result is built once (code 0, empty object) and cached in
 * mInitResultModel, so every later call resends that same object. javaCallJSMethod serializes a
 * result model to JSON and delivers it with JSUtil as a success.
 */
package com.zennovik;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import io.dcloud.common.util.JSUtil;

public class SDKPlugin {
    public static String webNetIP;
    private final String TAG = getClass().getSimpleName();
    private static SDKPlugin mInstance;
    private Activity mActivity;
    //初始化参数
    private DDYH5BridgeModel mInitH5BridgeModel;
    private DDYResultModel mInitResultModel;

    /*是否json初始化调用*/
    private boolean isJSCallInit = false;
    private boolean isLoginAfterInit = false;

    private SDKPlugin() {

    }

    /**
     * Synchronized, so threads calling at the same time get the same single object.
     */
    public static synchronized SDKPlugin getInstance() {
        if (mInstance == null) {
            mInstance = new SDKPlugin();
        }
        return mInstance;
    }

    public void initSDK(Activity activity) {
        this.mActivity = activity;

    }

    public void initResult(DDYH5BridgeModel h5BridgeModel) {
        this.mInitH5BridgeModel = h5BridgeModel;
        Log.e(TAG, "mInitH5BridgeModel 的值是" + mInitH5BridgeModel);
        // The first call finds no cached result and builds one below. Every later call takes the
        // else branch and resends the cached result.
        if (mInitResultModel == null) {//sdk初始化回调未到
            isJSCallInit = true;
            Log.e(TAG, "mInitResultModel 是" + mInitResultModel + "所以if");
        } else {//sdk以先回调
            isJSCallInit = false;
            Log.e(TAG, "mInitResultModel 是" + mInitResultModel + "所以else");
            javaCallJSMethod(mInitH5BridgeModel, mInitResultModel, true);
            return;
        }


        //js 的init 初始化回调不会携带参数
        mInitResultModel = new DDYResultModel();
        mInitResultModel.setCode(0);
        mInitResultModel.setResult(new Object());
        javaCallJSMethod(h5BridgeModel, mInitResultModel, true);
    }

    // 将结果返回前端,多次回调时keepCallback设置为true，单次回调设置为false
    private void javaCallJSMethod(DDYH5BridgeModel model, DDYResultModel resultModel, boolean keepCallback) {
        if (model == null) {
            Log.d(TAG, "javaCallJSMethod h5BridgeModel is null");
            return;
        }
        String result = JSON.toJSONString(resultModel);
        Log.d(TAG, "javaCallJSMethod result is " + result);

        // keepCallback true keeps the JavaScript callback registered, so it can be called again.
        JSUtil.execCallback(model.getiWebview(), model.getCallbackId(), result, JSUtil.OK, keepCallback);

    }
}
