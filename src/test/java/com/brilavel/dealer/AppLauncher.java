package com.brilavel.dealer;

import com.brilavel.backend.DealerBackend;
import com.codename1.io.Storage;
import com.codename1.ui.Display;
import com.codename1.ui.Form;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (README): launches DealerApplicationStub in Robolectric as Android would, with the back-end
 * stand-in running, prints the form on screen, the dealer it holds and two of the dealer's lists the first start filled,
 * then stops and destroys the app.
 * Run with: mvn -B -q test -Dtest=AppLauncher  (settings: -Ddealer.id, -Ddealer.user for the signed-in dealer).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String url = DealerBackend.start();
        // The app reads the server address from this property, so it must be set before the
        // activity is built.
        System.setProperty("dealer.server.url", url);
        System.out.println("back-end stand-in at " + url);
        // the signed-in dealer, as the sign-in keeps it in Storage
        TestDisplay.start();
        Storage.getInstance().writeObject("dealerInfo", new DealerInfo("app", "dealer",
                System.getProperty("dealer.user", "U7"), "", "", "Y", "", "", "", "127.0.0.1", "",
                System.getProperty("dealer.id", "D100"), "0"));

        ActivityController<DealerApplicationStub> controller =
                Robolectric.buildActivity(DealerApplicationStub.class).setup();
        // A null "before" means any ServiceRequestForm counts as the first form.
        AppStartTest.waitForFirstForm(null);
        Form form = Display.getInstance().getCurrent();
        System.out.println("activity: " + controller.get().getClass().getName() + ", running: "
                + DealerApplicationStub.isRunning());
        System.out.println("form on screen: " + form.getName() + " \"" + form.getTitle() + "\"");
        System.out.println("dealer: " + Storage.getInstance().readObject("dealerInfo"));
        // Opens the same database file the app filled on its first start, so the printed lists are
        // the fetched ones.
        DealerApplicationStore store = new DealerApplicationStore(false, "dealer.db");
        System.out.println("dealer's lists: ISPs " + store.getIspData() + ", router services " + store.getRouterServices());

        controller.pause().stop();
        AppStartTest.waitForEdt();
        System.out.println("stopped, form kept: " + Display.getInstance().getCurrent().getName());
        controller.destroy();
        AppStartTest.waitForEdt();
        System.out.println("destroyed, running: " + DealerApplicationStub.isRunning());
        DealerBackend.stop();
    }
}
