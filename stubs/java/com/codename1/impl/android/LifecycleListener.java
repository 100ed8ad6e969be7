/*
 * Stand-in for the Codename One Android port's com.codename1.impl.android.LifecycleListener (the port is served only
 * as sources that need the whole Android SDK and Play services): what native code registers with AndroidNativeUtil
 * to hear the activity's lifecycle.
 */
package com.codename1.impl.android;

import android.os.Bundle;

public interface LifecycleListener {
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();
}
