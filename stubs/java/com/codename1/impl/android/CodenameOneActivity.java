/*
 * Stand-in for the Codename One Android port's com.codename1.impl.android.CodenameOneActivity (the port is served
 * only as sources that need the whole Android SDK and Play services): the Activity a generated CN1 stub extends.
 * Its onResume and onPause call the listeners registered with AndroidNativeUtil; it keeps the "waiting for a result"
 * flags the stub reads. The stub itself starts CN1 (AndroidImplementation.startContext) from onResume.
 */
package com.codename1.impl.android;

import android.app.Activity;

public class CodenameOneActivity extends Activity {
    private boolean waitingForResult;
    private boolean waitingForPermissionResult;

    /**
     * The app's main class instance; the generated stub overrides it.
     */
    protected Object getApp() {
        return null;
    }

    /**
     * The public key of in-app billing; the generated stub overrides it.
     */
    public String getBase64EncodedPublicKey() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifecycleListener l : AndroidNativeUtil.getLifecycleListeners()) {
            l.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifecycleListener l : AndroidNativeUtil.getLifecycleListeners()) {
            l.onPause();
        }
    }

    /**
     * Called once the app is shown again after an activity it started for a result has returned. The real port hands
     * the result to the callback CN1 registered when it started that activity; nothing registers one here.
     */
    protected void fireIntentResult() {
    }

    public boolean isWaitingForResult() {
        return waitingForResult;
    }

    protected void setWaitingForResult(boolean waitingForResult) {
        this.waitingForResult = waitingForResult;
    }

    public boolean isWaitingForPermissionResult() {
        return waitingForPermissionResult;
    }

    public void setWaitingForPermissionResult(boolean waitingForPermissionResult) {
        this.waitingForPermissionResult = waitingForPermissionResult;
    }
}
