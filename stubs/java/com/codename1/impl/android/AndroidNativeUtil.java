/*
 * Stand-in for the Codename One Android port's com.codename1.impl.android.AndroidNativeUtil (the port is served only
 * as sources that need the whole Android SDK and Play services): the list of lifecycle listeners that
 * CodenameOneActivity calls on its lifecycle.
 */
package com.codename1.impl.android;

import java.util.ArrayList;
import java.util.List;

public class AndroidNativeUtil {
    private static final List<LifecycleListener> listeners = new ArrayList<LifecycleListener>();

    public static void addLifecycleListener(LifecycleListener l) {
        synchronized (listeners) {
            if (!listeners.contains(l)) {
                listeners.add(l);
            }
        }
    }

    public static void removeLifecycleListener(LifecycleListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    static LifecycleListener[] getLifecycleListeners() {
        synchronized (listeners) {
            return listeners.toArray(new LifecycleListener[listeners.size()]);
        }
    }
}
