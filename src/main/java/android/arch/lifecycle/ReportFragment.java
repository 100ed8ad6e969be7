/*
 * Forwards the host activity's lifecycle callbacks to the activity's lifecycle registry by way of
 * a headless fragment attached to that activity. injectIfNeededIn adds one instance under a fixed
 * tag, and each fragment callback then becomes a Lifecycle.Event for the registry. Create, start
 * and resume also go to an optional initialization listener, which is dropped on destroy.
 */
package android.arch.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

/** Internal class that dispatches initialization events. */
public class ReportFragment extends Fragment {
	/**
	 * Optional listener that hears create, start and resume before the registry does; it is set to
	 * null in onDestroy.
	 */
	private ActivityInitializationListener mProcessListener;

	/**
	 * Events reach a registry only when the activity is a LifecycleRegistryOwner, or a
	 * LifecycleOwner whose lifecycle is a LifecycleRegistry; any other activity gets nothing.
	 */
	private void dispatch(Lifecycle.Event event) {
		Activity activity = this.getActivity();
		if (activity instanceof LifecycleRegistryOwner) {
			((LifecycleRegistryOwner)activity).getLifecycle().handleLifecycleEvent(event);
		} else if (activity instanceof LifecycleOwner) {
			Lifecycle lifecycle = ((LifecycleOwner)activity).getLifecycle();
			if (lifecycle instanceof LifecycleRegistry) {
				((LifecycleRegistry)lifecycle).handleLifecycleEvent(event);
			}
		}
	}

	private void dispatchCreate(ReportFragment.ActivityInitializationListener listener) {
		if (listener != null) {
			listener.onCreate();
		}
	}

	private void dispatchResume(ReportFragment.ActivityInitializationListener listener) {
		if (listener != null) {
			listener.onResume();
		}
	}

	private void dispatchStart(ReportFragment.ActivityInitializationListener listener) {
		if (listener != null) {
			listener.onStart();
		}
	}

	public static void injectIfNeededIn(Activity activity) {
		FragmentManager manager = activity.getFragmentManager();
		// The tag lookup keeps repeated calls for the same activity from adding a second fragment,
		// which would deliver every event twice.
		if (manager.findFragmentByTag("android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag")
			== null) {
			manager
				.beginTransaction()
				.add(new ReportFragment(), "android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag")
				.commit();
			// Runs the commit at once rather than later, so the fragment is attached before this
			// method returns.
			manager.executePendingTransactions();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listener is told before the registry, and the same order holds in onStart and
		// onResume.
		this.dispatchCreate(this.mProcessListener);
		this.dispatch(Lifecycle.Event.ON_CREATE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.dispatch(Lifecycle.Event.ON_DESTROY);
		// Cleared after the final event so the listener is not held beyond destroy.
		this.mProcessListener = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		this.dispatch(Lifecycle.Event.ON_PAUSE);
	}

	@Override
	public void onResume() {
		super.onResume();
		this.dispatchResume(this.mProcessListener);
		this.dispatch(Lifecycle.Event.ON_RESUME);
	}

	@Override
	public void onStart() {
		super.onStart();
		this.dispatchStart(this.mProcessListener);
		this.dispatch(Lifecycle.Event.ON_START);
	}

	@Override
	public void onStop() {
		super.onStop();
		this.dispatch(Lifecycle.Event.ON_STOP);
	}

	interface ActivityInitializationListener {
		void onCreate();

		void onResume();

		void onStart();
	}
}
