/*
 * Initializes the game SDK and then the ad SDK once per process, after the base application's own
 * setup.
 */
package com.example.app;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import io.dcloud.application.DCloudApplication;

public class MyApplication extends DCloudApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        VivoUnionSDK.initSdk(this, Constants.App_ID, false);//其中第一个参数为您游戏的appId，第三个参数false为正式环境，true为测试环境。
        VivoAdManager.getInstance().init(this,Constants.MediaID);
    }
}
