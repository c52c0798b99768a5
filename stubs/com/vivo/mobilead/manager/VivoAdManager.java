// Stand-in for vivo's ad SDK, which no registry serves: there is no ad network here; it logs what it is given.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.Log;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mediaId) {
        Log.d("VivoAdManager", "init mediaId=" + mediaId);
    }
}
