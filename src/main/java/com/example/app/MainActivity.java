/*
 * Main game activity, built on the web-app entry activity. onCreate sets up analytics, turns on
 * hardware acceleration and hands this activity to the interstitial helper. Other code reaches it
 * by sending what codes to handler: 0 exits at once, 1 asks the interstitial helper to load and
 * show an ad, 3 opens NativeActivity, and 4 shows the game SDK's exit dialog. The static helpers
 * act on the activity stored in onCreate, so they need onCreate to have run first.
 */
package com.example.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import io.dcloud.PandoraEntryActivity;

public class MainActivity extends PandoraEntryActivity {
    public static final int AR_CHECK_UPDATE = 1;
    private static PandoraEntryActivity pandoraActivity;
    /**
     * Set in onCreate. Every static helper below starts activities from it or finishes it.
     */
    private static MainActivity activity;
    private static MainActivity instance;
    /**
     * Creates an object with new on the first call and returns that same object afterwards.
     * Callers use it only to reach handler.
     */
    public static MainActivity getInstance() {
        if (instance == null){
            instance = new MainActivity();
        }
        return instance;
    }
    public void initActivity(PandoraEntryActivity activity){
        MainActivity.pandoraActivity = activity;
    }
    private VivoVideoAd mVivoVideoAd;
    private ActivityBridge mActivityBridge;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Analytics is initialized with the key from Constants. Page collection is then set to
        // manual mode, which the MobclickAgent calls in onResume and onPause feed.
        UMConfigure.init(this, Constants.youmeng, "vivo", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        //这里必须为true，才会正确获取到开启时间
        UMConfigure.setProcessEvent(true);
        //开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // chapingAD builds its ad with this activity, so this must run before any interstitial
        // request.
        chaping.getInstance().initActivity(this);
    }
    boolean isLoad = false;
    boolean isExit = false;
    int num = 0;
    /**
     * Posts what 0 to the interstitial helper's handler, where 0 means load an ad, not exit.
     */
    public static void chaping(){
        Log.d("广告", "调用: ");
        chaping.getInstance().handler.sendEmptyMessage(0);
    }
    /*
    *
    * 隐私界面额外的特殊处理
    * */
    public static void yinsi(){
        Intent intent = new Intent();
        intent.setClass(activity, NativeActivity.class);
        activity . startActivity(intent);
    }
    public static void YinSi(){
        Intent intent = new Intent();
        intent.setClass(activity, NativeActivity.class);
        activity . startActivity(intent);
    }
    /**
     * Shows the game SDK's exit dialog. Confirming finishes the stored activity and ends the
     * process; cancelling does nothing.
     */
    public static void quitGame(){
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                //取消退出游戏
            }

            @Override
            public void onExitConfirm() {
                activity.finish();
                System.exit(0);
            }
        });
    }
    /**
     * Exits without asking: it finishes the stored activity, then ends the process.
     */
    public static void tuichu(){
        activity.finish();
        System.exit(0);
    }

    //其他的一些生命周期方法
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume for manual page tracking. The bridge is forwarded
        // only when it is non-null.
        MobclickAgent.onPause(this);
        if (mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }
    @Override
    public void onBackPressed() {
        if (mActivityBridge != null) {
            // If the bridge reports that it handled back, the default back action is skipped.
            if (mActivityBridge.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (mActivityBridge != null) {
            mActivityBridge.onResume();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键，并调用游戏SDK退出游戏的方法
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens the exit dialog, but the event is still passed to super afterwards.
            quitGame();
        }
        return super.onKeyDown(keyCode, event);
    }
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // What codes with no case, such as 2, are ignored.
            switch (msg.what){
                case 0://直接退出

                    tuichu();
                    break;

                case 1://插屏广告

                    chaping();
                    break;
                case 3:
                    yinsi();
                    break;

                case 4://退出游戏
                    quitGame();
                    break;
            }
        }
    };
}
