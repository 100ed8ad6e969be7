/*
 * Brings up Codename One for Robolectric tests through AndroidImplementation and resets the
 * launcher's statics between tests. start must run before any Display or database call.
 */
package com.brilavel.dealer;

import com.codename1.impl.android.AndroidImplementation;
import com.codename1.ui.Display;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts Codename One through the Android port stand-in on the test's application, as the launcher activity does
 * from onResume; returns once Display is initialised and its EDT runs.
 */
public class TestDisplay {
    /**
     * A new app process: the launcher's statics back as a fresh process has them (Robolectric keeps statics
     * from one test to the next).
     */
    public static void newProcess() throws Exception {
        // Resets the three statics in place by reflection: firstRun goes back to true, and
        // instance and app to null.
        for (String name : new String[] {"instance", "app", "firstRun"}) {
            java.lang.reflect.Field f = DealerApplicationStub.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("firstRun") ? Boolean.TRUE : null);
        }
    }

    public static void start() {
        AndroidImplementation.startContext(RuntimeEnvironment.getApplication());
        // The empty task is waited on so that everything init queued on the EDT has run before the
        // test goes on.
        Display.getInstance().callSeriallyAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
