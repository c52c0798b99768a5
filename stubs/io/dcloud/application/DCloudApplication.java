// Stand-in for DCloud's HTML5+ runtime (io.dcloud), which no registry serves: the application class.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
