// Stand-in for DCloud's HTML5+ runtime (io.dcloud), which no registry serves: the activity
// that hosts the H5 game. It only logs that the runtime would start here.
package io.dcloud;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class PandoraEntryActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("PandoraEntryActivity", "H5 runtime started in " + getClass().getName());
    }
}
