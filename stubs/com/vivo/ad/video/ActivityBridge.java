// Stand-in for vivo's ad SDK, which no registry serves: there is no ad network here: the video ad's hooks
// into the activity's life cycle.
package com.vivo.ad.video;

public interface ActivityBridge {
    void onPause();

    void onResume();

    boolean onBackPressed();
}
