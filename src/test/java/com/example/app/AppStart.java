package com.example.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import io.dcloud.common.DHInterface.IWebview;

/**
 * The start: Robolectric is the app's host here (see README). It launches the launcher activity that the
 * manifest names, grants the permissions it asks for, follows each started activity until MainActivity is up,
 * then does the H5 page's and DCloud's part: it calls the plug-in registered as ddyjsplus with the methods
 * named in -Djs=, in order. Left out of the plain test run; run it with mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) { // what MyApplication logged before the start
            System.out.println(item.tag + ": " + item.msg);
        }
        // Log lines written from now on go straight to stdout. The loop above printed the earlier
        // ones once.
        ShadowLog.stream = System.out;
        // The trap is set before the app runs, so a System.exit from the app throws instead of
        // ending the test JVM.
        trapExit();
        try {
            toMainActivity();
            callPlugin();
        } finally {
            // The trap is cleared even when the run throws, so System.exit works again later in
            // the same JVM.
            System.setSecurityManager(null);
        }
    }

    private void callPlugin() throws Exception {
        // Each name must be a public method taking (IWebview, JSONArray). An empty -Djs= gives one
        // empty name, and getMethod then throws NoSuchMethodException.
        String[] methods = System.getProperty("js", "initDDYSDK,ad_showInterstitial,yinsi,QuitGame").split(",");
        IWebview page = (callbackId, message, status, keepCallback) -> System.out.println("==> page: callback "
                + callbackId + " " + message + " (status " + status + ", keepCallback " + keepCallback + ")");
        Object plugin = plugin();
        for (int i = 0; i < methods.length; i++) {
            // Ids run cb1, cb2 and so on, so each printed callback can be matched to its call.
            String callbackId = "cb" + (i + 1);
            System.out.println("==> JS calls ddyjsplus." + methods[i] + "([\"" + callbackId + "\"])");
            // Kept so that only a dialog opened by this call is reported.
            Dialog before = ShadowDialog.getLatestDialog();
            plugin.getClass().getMethod(methods[i], IWebview.class, JSONArray.class)
                    .invoke(plugin, page, new JSONArray().put(callbackId));
            try {
                // A System.exit in posted work surfaces here as the trap's exception, and the
                // methods after it are not called.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (SecurityException exit) {
                System.out.println("==> " + exit.getMessage() + ": the app's process ends here");
                return;
            }
            // Started activities are only reported and drained, never built.
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                System.out.println("==> started " + started.getComponent().getShortClassName());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // With no dialog ever shown, both are null and equal, so isShowing is never called on
            // null. A new dialog must be an AlertDialog for the cast.
            if (dialog != before && dialog.isShowing()) {
                System.out.println("==> dialog shown: " + shadowOf((AlertDialog) dialog).getMessage());
            }
        }
    }

    /** Makes System.exit throw a SecurityException that names it, so that a run can see the app end. */
    static void trapExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }

            // Every other check passes, so only exit is blocked.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
    }

    /** Launches the launcher activity, grants what it asks for, and follows each started activity to MainActivity. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> toMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (true) {
            // setup takes the activity up to resumed and visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            Activity activity = controller.get();
            System.out.println("==> " + activity.getClass().getSimpleName() + " is up");
            if (activity instanceof MainActivity) {
                return (ActivityController<MainActivity>) controller;
            }
            PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                System.out.println("==> granted " + Arrays.toString(request.requestedPermissions));
                // Dropping the permission screen keeps it from being taken for the app's next
                // activity.
                shadowOf(app).getNextStartedActivity(); // the system's permission screen
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Nothing has started yet, so advancing the clock 4 s lets a delayed start fire. If it
            // is still null, the next pass throws a NullPointerException.
            if ((intent = shadowOf(app).getNextStartedActivity()) == null) {
                System.out.println("==> 4 s pass");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    /** Creates the plug-in that the app's assets/data/dcloud_properties.xml registers as ddyjsplus, as DCloud does. */
    static Object plugin() throws Exception {
        // Each call makes a new instance. The first feature named ddyjsplus wins, and its class
        // needs an accessible no-argument constructor.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("data/dcloud_properties.xml")) {
            NodeList features = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("feature");
            for (int i = 0; i < features.getLength(); i++) {
                Element feature = (Element) features.item(i);
                if (feature.getAttribute("name").equals("ddyjsplus")) {
                    return Class.forName(feature.getAttribute("value")).getDeclaredConstructor().newInstance();
                }
            }
        }
        throw new IllegalStateException("no feature ddyjsplus in dcloud_properties.xml");
    }
}
