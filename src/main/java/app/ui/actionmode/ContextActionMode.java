/*
 * Runs an action mode whose title, subtitle and custom view live in an ActionBarContextView, with
 * a MenuBuilder built from that view's context. Work goes to the supplied ActionMode.Callback: an
 * item click calls onActionItemClicked, invalidate calls onPrepareActionMode, and finish calls
 * onDestroyActionMode. The custom view is held only by a weak reference here.
 */
package app.ui.actionmode;

import android.content.Context;
import android.support.v7.view.ActionMode;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.ActionBarContextView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

public class ContextActionMode extends ActionMode
	implements MenuBuilder.Callback {
	private Context context;
	private ActionBarContextView contextView;
	private ActionMode.Callback callback;
	private MenuBuilder menu;
	private boolean finished;
	private WeakReference<View> customViewRef;

	/**
	 * The menu shows items as actions when there is room, and it reports selections and mode
	 * changes back to this object.
	 */
	public ContextActionMode(
		Context context,
		ActionBarContextView contextView,
		ActionMode.Callback callback,
		boolean isFloating) {
		this.context = context;
		this.contextView = contextView;
		this.callback = callback;
		this.menu = new MenuBuilder(contextView.getContext());
		this.menu.setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		this.menu.setCallback(this);
	}

	@Override
	public void onMenuModeChange(MenuBuilder menu) {
		// Re-prepares the menu through the callback, then opens the overflow so the changed menu
		// is shown.
		this.invalidate();
		this.contextView.showOverflowMenu();
	}

	@Override
	public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
		return this.callback.onActionItemClicked(this, item);
	}

	@Override
	public void finish() {
		// The flag makes a repeated finish do nothing, so onDestroyActionMode runs at most once.
		if (this.finished) {
			return;
		}
		this.finished = true;
		// Announces the window state change to accessibility services before the callback tears
		// the mode down.
		this.contextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
		this.callback.onDestroyActionMode(this);
	}

	@Override
	public View getCustomView() {
		// Returns null if no view was set, or if the weakly held view has been collected.
		return this.customViewRef != null ? this.customViewRef.get() : null;
	}

	@Override
	public Menu getMenu() {
		return this.menu;
	}

	@Override
	public MenuInflater getMenuInflater() {
		// Creates a new inflater on each call, on the same context as the menu.
		return new SupportMenuInflater(this.contextView.getContext());
	}

	@Override
	public CharSequence getSubtitle() {
		return this.contextView.getSubtitle();
	}

	@Override
	public CharSequence getTitle() {
		return this.contextView.getTitle();
	}

	@Override
	public void invalidate() {
		this.callback.onPrepareActionMode(this, this.menu);
	}

	@Override
	public boolean isTitleOptional() {
		return this.contextView.isTitleOptional();
	}

	@Override
	public void setCustomView(View customView) {
		this.contextView.setCustomView(customView);
		// Passing null clears the reference, so getCustomView returns null.
		this.customViewRef = customView != null ? new WeakReference<View>(customView) : null;
	}

	@Override
	public void setSubtitle(int subtitleRes) {
		// Resolves the string with the constructor's context, then uses the CharSequence overload;
		// setTitle does the same.
		this.setSubtitle(this.context.getString(subtitleRes));
	}

	@Override
	public void setSubtitle(CharSequence subtitle) {
		this.contextView.setSubtitle(subtitle);
	}

	@Override
	public void setTitle(int titleRes) {
		this.setTitle(this.context.getString(titleRes));
	}

	@Override
	public void setTitle(CharSequence title) {
		this.contextView.setTitle(title);
	}

	@Override
	public void setTitleOptionalHint(boolean optional) {
		// The superclass keeps the hint, and the context view applies it to its layout.
		super.setTitleOptionalHint(optional);
		this.contextView.setTitleOptional(optional);
	}
}
