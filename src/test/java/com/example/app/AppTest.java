/*
 * Robolectric tests that drive the app from launch through the splash and logo screens to
 * MainActivity, then call the ddyjsplus plug-in as the H5 page would. The stubbed SDKs only write
 * to android.util.Log, so most assertions read ShadowLog by tag to see what the app handed them.
 * Plug-in callbacks pass through the page lambda into the callbacks list. Each test traps
 * System.exit beforehand and clears the trap afterwards, so an exit shows up as a
 * SecurityException thrown while the main looper idles. AppStart.toMainActivity and
 * AppStart.plugin supply the game screen and the plug-in instance.
 */
package com.example.app;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zennovik.ddyjsplus;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import io.dcloud.common.DHInterface.IWebview;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each entry is "id message status keepCallback" joined by single spaces, added in the order
     * the plug-in calls back.
     */
    private final List<String> callbacks = new ArrayList<>();
    /**
     * Stands for the H5 page: the JSUtil stub logs each callback and then ends up here.
     */
    private final IWebview page = (callbackId, message, status, keepCallback) ->
            callbacks.add(callbackId + " " + message + " " + status + " " + keepCallback);

    /**
     * Without this trap, System.exit from QuitGame or tuichu would end the JVM that runs the
     * tests.
     */
    @Before
    public void trapExit() {
        AppStart.trapExit();
    }

    /**
     * Removes the trap so that later tests and the runner itself are not blocked from exiting.
     */
    @After
    public void allowExit() {
        System.setSecurityManager(null);
    }

    /**
     * Messages only, in logging order; this includes entries written while the Application was
     * being created, which appStartInitsVivoSdks depends on.
     */
    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Runs every task that is due now on the paused main looper; tasks posted with a delay wait
     * until the clock is moved with idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The plug-in methods receive their arguments as a JSONArray; these tests put only the
     * callback id, at index 0.
     */
    private static JSONArray callbackId(String id) {
        return new JSONArray().put(id);
    }

    @Test
    public void appStartInitsVivoSdks() {
        assertTrue(app instanceof MyApplication);
        // These strings are exactly what the app passes to the stubbed init calls, which only log
        // their arguments.
        assertTrue(logged("VivoUnionSDK").contains("initSdk appId=YOUR_VIVO_APP_ID isTest=false"));
        assertTrue(logged("VivoAdManager").contains("init mediaId=YOUR_VIVO_MEDIA_ID"));
    }

    @Test
    public void launchShowsSplashAdThenLogoForFourSecondsThenGame() {
        // Because both permissions are granted up front, the splash screen must skip its
        // permission request.
        shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        BaseSplashActivity splash = Robolectric.buildActivity(BaseSplashActivity.class, launch).setup().get();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertTrue(logged("VivoSplashAd").get(0).startsWith("loadAd positionId=YOUR_SPLASH_POSITION_ID"));
        // Runs the task that the splash stub posted, which presents and then dismisses the ad;
        // after that dismissal the test expects SPActivity to be started.
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SPActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SPActivity logo = Robolectric.buildActivity(SPActivity.class, next).setup().get();
        // 3900 ms without a start, followed by a start after 100 ms more, pins the logo's delay to
        // more than 3900 ms and at most 4000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void splashRefusedShowsToastOpensAppSettingsAndFinishes() {
        // No permissions are granted here, so the splash screen asks for both, using request code
        // 1024.
        BaseSplashActivity splash = Robolectric.buildActivity(BaseSplashActivity.class).setup().get();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // A single denial out of the two is enough to take the refusal path.
        splash.onRequestPermissionsResult(1024, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.app", settings.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashSwallowsBackAndHome() {
        BaseSplashActivity splash = Robolectric.buildActivity(BaseSplashActivity.class).setup().get();
        // Both the down and the up event for back are sent, so that neither half can finish the
        // splash screen.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        // A true return means the splash screen consumed the home key.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
    }

    @Test
    public void logoScalesToScreenInPortraitAndLandscape() {
        ActivityController<SPActivity> controller = Robolectric.buildActivity(SPActivity.class).setup();
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // For example, a screen 320 px wide expects a bitmap of about 182 px, within 1 px.
        assertEquals(width * 0.57, logoWidth(controller), 1);

        RuntimeEnvironment.setQualifiers("+land");
        // Applies the new qualifiers to the running activity, so the display width read next is
        // the landscape one.
        controller.configurationChange();
        width = app.getResources().getDisplayMetrics().widthPixels;
        // half the height would be wider than the screen: capped at the width less 40
        assertEquals(width - 40, logoWidth(controller), 1);
    }

    /**
     * Goes from the content view to its first child (the page layout) and then to that layout's
     * first child, the ImageView, and returns the bitmap's width, so the scaled bitmap is measured
     * and not the view's layout size; if the layout order changes, these casts fail.
     */
    private static int logoWidth(ActivityController<SPActivity> controller) {
        ViewGroup page = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        return ((BitmapDrawable) ((ImageView) page.getChildAt(0)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void gameScreenInitsUmengAndAccelerationAndBackAsksToQuit() throws Exception {
        // as on a device whose manifest leaves hardware acceleration off: MainActivity turns it on
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0);
        info.flags &= ~ActivityInfo.FLAG_HARDWARE_ACCELERATED;
        // Writes the changed flags back into the shadow package manager, so that MainActivity
        // starts with acceleration off.
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        ActivityController<MainActivity> controller = AppStart.toMainActivity();
        MainActivity game = controller.get();
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0);
        assertTrue(logged("UMConfigure").contains("init appKey=YOUR_UMENG_APP_KEY channel=vivo deviceType=1"));
        assertTrue(logged("UMConfigure").contains("setProcessEvent true"));
        controller.pause();
        // The list must match exactly, so any extra MobclickAgent call, or the same calls in a
        // different order, fails this test.
        assertEquals(List.of("setPageCollectionMode LEGACY_MANUAL", "onResume MainActivity", "onPause MainActivity"),
                logged("MobclickAgent"));

        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The message comes from the VivoUnionSDK stub's exit dialog.
        assertEquals("确定要退出游戏吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    @Test
    public void initDDYSDKCallsBackAndRepeatsEarlierResultOnSecondCall() throws Exception {
        AppStart.toMainActivity();
        ddyjsplus plugin = (ddyjsplus) AppStart.plugin();
        plugin.initDDYSDK(page, callbackId("cb1"));
        // The first call may leave more than one callback, so only the last is checked; status 1
        // is JSUtil.OK.
        assertEquals("cb1 {\"code\":0,\"result\":{}} 1 true", callbacks.get(callbacks.size() - 1));

        callbacks.clear();
        plugin.initDDYSDK(page, callbackId("cb2"));
        // After the clear, the second call must yield exactly one callback, with the same payload.
        assertEquals(List.of("cb2 {\"code\":0,\"result\":{}} 1 true"), callbacks);
    }

    @Test
    public void showInterstitialAndShowNativeLoadAndShowTheInterstitial() throws Exception {
        AppStart.toMainActivity();
        ddyjsplus plugin = (ddyjsplus) AppStart.plugin();
        plugin.ad_showInterstitial(page, callbackId("cb1"));
        // Idling after each call lets any work the plug-in posted to the main thread run before
        // the next call.
        idle();
        plugin.ad_showNative(page, callbackId("cb2"));
        idle();
        // The backUrl text is BackUrlInfo.toString, which prints the name before the URL.
        String load = "load positionId=YOUR_INTERSTITIAL_POSITION_ID gameId=123456896"
                + " backUrl=testabcdteststststststtsst vivobrowser://browser.vivo.com";
        String show = "showAd positionId=YOUR_INTERSTITIAL_POSITION_ID";
        // Two load/show pairs mean that ad_showNative goes through the same interstitial path as
        // ad_showInterstitial.
        assertEquals(List.of(load, show, load, show), logged("VivoInterstitialAd"));
    }

    @Test
    public void yinsiOpensThePrivacyScreen() throws Exception {
        AppStart.toMainActivity();
        ((ddyjsplus) AppStart.plugin()).yinsi(page, callbackId("cb1"));
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NativeActivity.class.getName(), started.getComponent().getClassName());
        // The privacy screen is built from the exact intent that yinsi started, not from a fresh
        // one.
        NativeActivity privacy = Robolectric.buildActivity(NativeActivity.class, started).setup().get();
        WebView view = (WebView) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/yinsi.html", shadowOf(view).getLastLoadedUrl());
        // open throws if yinsi.html is not packaged, which fails the test even when the URL above
        // matches.
        app.getAssets().open("yinsi.html").close();
    }

    @Test
    public void quitGameDialogCancelStaysAndConfirmExits() throws Exception {
        MainActivity game = AppStart.toMainActivity().get();
        ddyjsplus plugin = (ddyjsplus) AppStart.plugin();
        plugin.QuitGame(page, callbackId("cb1"));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(game.isFinishing());

        // This second call shows a new dialog, and getLatestDialog returns that one.
        plugin.QuitGame(page, callbackId("cb2"));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("System.exit(0)", assertThrows(SecurityException.class, AppTest::idle).getMessage());
        // The game screen finished before the exit was thrown.
        assertTrue(game.isFinishing());
    }

    @Test
    public void tuichuExitsAtOnce() throws Exception {
        MainActivity game = AppStart.toMainActivity().get();
        ((ddyjsplus) AppStart.plugin()).tuichu(page, callbackId("cb1"));
        assertEquals("System.exit(0)", assertThrows(SecurityException.class, AppTest::idle).getMessage());
        assertTrue(game.isFinishing());
    }
}
