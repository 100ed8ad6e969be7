/*
 * Stand-in for the Codename One Android port's com.codename1.impl.android.LifecycleListener (the port is served only
 * as sources that need the whole Android SDK and Play services): what native code registers with AndroidNativeUtil
 * to hear the activity's onResume and onPause.
 */
package com.codename1.impl.android;

public interface LifecycleListener {
    void onResume();

    void onPause();
}
