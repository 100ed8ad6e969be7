package com.brilavel.dealer;

import com.codename1.impl.android.AndroidImplementation;
import com.codename1.ui.Display;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts Codename One through the Android port stand-in on the test's application, as the launcher activity does
 * from onResume; returns once Display is initialised and its EDT runs.
 */
public class TestDisplay {
    public static void start() {
        AndroidImplementation.startContext(RuntimeEnvironment.getApplication());
        Display.getInstance().callSeriallyAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
