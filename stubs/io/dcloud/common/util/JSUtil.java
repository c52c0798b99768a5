// Stand-in for DCloud's HTML5+ runtime (io.dcloud), which no registry serves: hands a plug-in's
// result to the page's callback.
package io.dcloud.common.util;

import android.util.Log;

import io.dcloud.common.DHInterface.IWebview;

public class JSUtil {
    public static final int OK = 1;

    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
        Log.d("JSUtil", "execCallback " + callbackId + " " + message + " status=" + status + " keepCallback=" + keepCallback);
        webview.onCallback(callbackId, message, status, keepCallback);
    }
}
