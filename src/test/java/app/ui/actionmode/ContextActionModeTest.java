/*
 * Checks that ContextActionMode passes its title, subtitle and custom view through to an
 * ActionBarContextView. It also checks that its menu events reach the ActionMode.Callback. The
 * callback logs each call as a string, so the second test can compare the whole order at once.
 */
package app.ui.actionmode;

import static org.junit.Assert.*;

import android.app.Application;
import android.support.v7.appcompat.R;
import android.support.v7.view.ActionMode;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.ActionBarContextView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextActionModeTest {

    /**
     * The log the second test compares. Each callback appends a short tag, and prepare adds the
     * menu size.
     */
    private final List<String> calls = new ArrayList<>();
    private final ActionMode.Callback callback = new ActionMode.Callback() {
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            calls.add("create");
            return true;
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            calls.add("prepare " + menu.size());
            return true;
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            calls.add("clicked " + item.getTitle());
            return true;
        }

        public void onDestroyActionMode(ActionMode mode) {
            calls.add("destroy");
        }
    };
    private Application context;
    private ActionBarContextView view;
    private ContextActionMode mode;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The context view reads AppCompat theme attributes, so the theme must be set before the
        // view is built.
        context.setTheme(R.style.Theme_AppCompat_Light);
        view = new ActionBarContextView(context);
        mode = new ContextActionMode(context, view, callback, false);
    }

    @Test
    public void titleSubtitleAndCustomViewShowOnTheContextView() {
        mode.setTitle("3 selected");
        mode.setSubtitle(android.R.string.ok);
        // The title shows up in the context view's own title TextView, which is found by its
        // appcompat id.
        assertEquals("3 selected", ((TextView) view.findViewById(R.id.action_bar_title)).getText().toString());
        assertEquals(context.getString(android.R.string.ok),
                ((TextView) view.findViewById(R.id.action_bar_subtitle)).getText().toString());
        assertEquals("3 selected", mode.getTitle());

        // The resource-id overloads resolve their text through the context, which is why the
        // expected values are looked up with getString.
        mode.setTitle(R.string.abc_action_mode_done);
        mode.setSubtitle("of 12");
        assertEquals(context.getString(R.string.abc_action_mode_done),
                ((TextView) view.findViewById(R.id.action_bar_title)).getText().toString());
        assertEquals("of 12", mode.getSubtitle());

        TextView custom = new TextView(context);
        mode.setCustomView(custom);
        // Setting a custom view adds it as a child of the context view.
        assertSame(view, custom.getParent());
        assertSame(custom, mode.getCustomView());
    }

    @Test
    public void menuEventsReachTheCallbackAndFinishTellsItOnce() {
        MenuItem delete = mode.getMenu().add("Delete");
        // performItemAction routes the click to onActionItemClicked, which logs "clicked Delete"
        // and returns true.
        assertTrue(((MenuBuilder) mode.getMenu()).performItemAction(delete, 0));
        // invalidate runs onPrepareActionMode with the one item added, which logs "prepare 1". No
        // "create" appears, because neither the constructor nor these calls reach
        // onCreateActionMode.
        mode.invalidate();
        mode.finish();
        // The second finish adds nothing, so "destroy" is logged only once.
        mode.finish();
        assertEquals(List.of("clicked Delete", "prepare 1", "destroy"), calls);
    }
}
