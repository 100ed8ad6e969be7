/*
 * Checks ReportFragment.injectIfNeededIn under Robolectric with two activities. One is a
 * LifecycleRegistryOwner that records every event its registry sends. The other is a plain
 * LifecycleOwner whose getLifecycle hands back a registry. The first test drives a full
 * create-to-destroy run and expects each event once, in order, even after a second injection. The
 * second test shows that a plain owner's registry is moved as well.
 */
package android.arch.lifecycle;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    public static class RegistryOwnerActivity extends Activity implements LifecycleRegistryOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);
        final List<Lifecycle.Event> events = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The observer appends each event as it arrives, so the list is the exact dispatch
            // order that the first test compares against.
            registry.addObserver((GenericLifecycleObserver) (owner, event) -> events.add(event));
            ReportFragment.injectIfNeededIn(this);
        }

        @Override
        public LifecycleRegistry getLifecycle() {
            return registry;
        }
    }

    public static class OwnerActivity extends Activity implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ReportFragment.injectIfNeededIn(this);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void injectedFragmentMovesTheActivityLifecycleOnce() {
        ActivityController<RegistryOwnerActivity> controller = Robolectric.buildActivity(RegistryOwnerActivity.class);
        // setup() runs create, start and resume, so the registry must already be RESUMED before
        // anything else happens.
        RegistryOwnerActivity activity = controller.setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.registry.getCurrentState());

        // Injecting again must reuse the fragment already attached. The count of 1 checks this,
        // and the six-event list after destroy shows that no event was sent twice.
        ReportFragment.injectIfNeededIn(activity);
        assertEquals(1, activity.getFragmentManager().getFragments().size());

        controller.pause().stop().destroy();
        assertEquals(List.of(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME,
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY), activity.events);
        assertEquals(Lifecycle.State.DESTROYED, activity.registry.getCurrentState());
    }

    @Test
    public void aLifecycleOwnerBackedByARegistryIsMovedToo() {
        ActivityController<OwnerActivity> controller = Robolectric.buildActivity(OwnerActivity.class);
        OwnerActivity activity = controller.setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.registry.getCurrentState());
        // After stop, the registry steps back down to CREATED. Reaching that state proves the
        // fragment moved a registry that was only reachable through LifecycleOwner.
        controller.pause().stop();
        assertEquals(Lifecycle.State.CREATED, activity.registry.getCurrentState());
    }
}
