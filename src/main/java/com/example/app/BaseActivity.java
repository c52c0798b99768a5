/*
 * Base for the app's activities: onCreate keeps this activity as a context and then calls doInit.
 * Subclasses therefore do their setup in doInit instead of overriding onCreate.
 */
package com.example.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Description activity基类
 */
public abstract class BaseActivity extends Activity {

    private Context ctx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        doInit();
    }

    protected void startActivity(Class<? extends Activity> clz) {
        startActivity(new Intent(ctx, clz));
    }

    protected void showTip(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    protected abstract void doInit();

    /**
     * Returns true for every event; a subclass can override it to opt out.
     */
    public boolean needStatistics(boolean isEndEvent) {
        return true;
    }

}
