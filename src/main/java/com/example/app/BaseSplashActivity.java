/*
 * Shows a splash ad before the launch image screen. On API 23 and up it first checks two runtime
 * permissions and asks for any that are missing. Once they are granted, fetchSplashAd builds the
 * ad parameters and loadAd loads the ad with mSplashAdListener. When the ad is dismissed or fails,
 * control moves to SPActivity and this activity finishes. The canJump flag is shared by the
 * listener and onPause/onResume, so after a dismissal the jump happens only while this activity is
 * in the foreground.
 */
package com.example.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Toast;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 开屏广告，须注意设备权限
 */
public class BaseSplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    protected VivoSplashAd vivoSplashAd;
    protected SplashAdParams.Builder builder;

    /**
     * Called from BaseActivity.onCreate, so the ad starts loading as soon as the activity is
     * created.
     */
    @Override
    protected void doInit() {
        // 在Android6.0及以上系统，需要动态申请以下权限；
        if (Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission();
        } else {
            // 在Android6.0以下系统，可通过应用详情界面手动设置app权限
            fetchSplashAd(this);
            loadAd(BaseSplashActivity.this, mSplashAdListener);
        }
    }

    // 在Android6.0及以上系统，需要动态申请以下权限；
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted. If both are already granted, the list
        // stays empty and the ad loads without a prompt.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAd(this);
            loadAd(BaseSplashActivity.this, mSplashAdListener);
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The request code 1024 must match the check in onRequestPermissionsResult, or the
            // result is treated as a refusal.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false on the first denied entry. An empty array yields true, so a result carrying no
     * grant entries still lets the ad load.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denied permission, takes the else branch: a long toast,
        // the app's system settings page, and finish(), so no ad is loaded.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAd(this);
            loadAd(BaseSplashActivity.this, mSplashAdListener);
        } else {
            // 如果用户单击拒绝，则会弹出以下Toast，并打开权限设置页面，给应用授权。
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Only fills the builder field; loadAd reads builder.build(), so this must run first. The
     * fetch timeout is 3000 ms.
     */
    protected void fetchSplashAd(Activity activity) {

        builder = new SplashAdParams.Builder(Constants.SPLASH_POSITION_ID);

        // 开屏广告拉取时长
        builder.setFetchTimeout(3000);
        // 应用标题和描述
        builder.setAppTitle("变形勇士");
        builder.setAppDesc("娱乐休闲首选游戏");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?" +
                "i=12", "test"));
        // 开屏方向
        builder.setSplashOrientation(1);
    }

    /**
     * Creates a new ad object each time and keeps it in vivoSplashAd, so onNoAD can close it.
     */
    protected void loadAd(Activity activity, SplashAdListener splashAdListener) {
        vivoSplashAd = new VivoSplashAd(activity, splashAdListener, builder.build());
        vivoSplashAd.loadAd();
    }

    /**
     * Dismissal goes through next(), which respects canJump. A failed load closes the ad and jumps
     * at once.
     */
    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            VADLog.d(TAG, "onADDismissed");
            next();
        }

        @Override
        public void onNoAD(AdError error) {
            VADLog.d(TAG, "onNoAD:" + error.getErrorMsg());
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }
            toNextActivity();
        }

        @Override
        public void onADPresent() {
            VADLog.d(TAG, "onADPresent");
        }

        @Override
        public void onADClicked() {
            VADLog.d(TAG, "onADClicked");
        }
    };

    /**
     * False until the first onResume. It means the activity is in the foreground or a dismissal is
     * waiting.
     */
    public boolean canJump = false;

    /**
     * If the activity is in the foreground (canJump true), it jumps now. Otherwise it sets canJump
     * so that the next onResume jumps. Trace: the ad is clicked, onPause sets false, the ad is
     * dismissed and sets true, and onResume sees true and jumps.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }

    }

    private void toNextActivity() {
        startActivity(new Intent(this, SPActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //跳转至其他页面时，将canJump值设置为false，防止用户关闭页面
        canJump = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        //用于跳转到广告页面后关闭跳转页面，继续执行应用内逻辑
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back and home key events so they can't leave the splash; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
