package com.example.app;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Description 隐私界面，显示assets中的隐私政策页面
 */
public class NativeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.loadUrl("file:///android_asset/yinsi.html");
        setContentView(webView);
    }
}
