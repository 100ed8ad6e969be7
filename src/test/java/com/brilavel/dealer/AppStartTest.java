package com.brilavel.dealer;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;

import com.brilavel.backend.DealerBackend;
import com.codename1.io.Preferences;
import com.codename1.push.Push;
import com.codename1.io.Storage;
import com.codename1.system.NativeLookup;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.ui.TextArea;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The app starts as Android starts it: the launcher activity DealerApplicationStub.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private ActivityController<DealerApplicationStub> controller;

    @Before
    public void setUp() throws Exception {
        TestDisplay.newProcess();
        TestDisplay.newProcess();
        System.setProperty("dealer.server.url", DealerBackend.start());
    }

    @After
    public void tearDown() throws Exception {
        // controller is null when no activity was started, or when the test already destroyed it
        // itself.
        if (controller != null) {
            controller.pause().stop().destroy();
            waitForEdt();
        }
        DealerBackend.stop();
    }

    /**
     * callSeriallyAndWait returns only after the empty task has run, so all EDT work queued before
     * it is done by then.
     */
    static void waitForEdt() {
        Display.getInstance().callSeriallyAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    private DealerInfo storeDealer() {
        DealerInfo dealer = new DealerInfo("app", "rana", "U7", "M1", "G1", "Y", "0790000000", "North Gate Telecom",
                "1", "10.0.0.1", "", "D100", "0");
        TestDisplay.start();
        Storage.getInstance().writeObject("dealerInfo", dealer);
        return dealer;
    }

    private DealerApplicationStub start() throws InterruptedException {
        Form before = Display.getInstance().getCurrent();
        // setup() runs create, start and resume, which begins the app's start on the EDT.
        controller = Robolectric.buildActivity(DealerApplicationStub.class).setup();
        waitForFirstForm(before);
        return controller.get();
    }

    /**
     * The app's start runs on the EDT; its first form is the last thing it shows (a first start shows the fill's
     * progress before it). Waits up to 5 s for a ServiceRequestForm other than the one before.
     */
    static void waitForFirstForm(Form before) throws InterruptedException {
        // 100 tries × 50 ms gives up to 5 s. If no form appears, the loop just ends and the
        // caller's own assertions fail.
        for (int i = 0; i < 100; i++) {
            Form current = Display.getInstance().getCurrent();
            // Comparing with the earlier form makes a restart wait for a new ServiceRequestForm
            // rather than accept the one already showing.
            if (current != null && current != before && "ServiceRequestForm".equals(current.getName())) {
                break;
            }
            Thread.sleep(50);
        }
        waitForEdt();
    }

    /**
     * Collects every descendant depth-first, each container before its children, into the list
     * given and returns that same list.
     */
    static List<Component> all(Container root, List<Component> found) {
        for (int i = 0; i < root.getComponentCount(); i++) {
            Component c = root.getComponentAt(i);
            found.add(c);
            if (c instanceof Container) {
                all((Container) c, found);
            }
        }
        return found;
    }

    /** Waits (up to 5 s) for the form to show the text; InteractionDialog animates into place. */
    static boolean shows(Form form, String text) throws InterruptedException {
        // 50 tries × 100 ms, with an EDT wait each round so animation steps get to run.
        for (int i = 0; i < 50 && !texts(form).contains(text); i++) {
            Thread.sleep(100);
            waitForEdt();
        }
        return texts(form).contains(text);
    }

    static List<String> texts(Form form) {
        List<String> texts = new ArrayList<String>();
        // Walking from the layered pane's parent reaches components layered over the form's
        // content, such as the push dialog.
        for (Component c : all(form.getLayeredPane().getParent(), new ArrayList<Component>())) {
            if (c instanceof Label) {
                // Each entry is "UIID:text", for example "DialogTitle:Offer", so a test checks
                // both the style and the words in one string.
                texts.add(c.getUIID() + ":" + ((Label) c).getText());
            } else if (c instanceof TextArea) {
                texts.add(c.getUIID() + ":" + ((TextArea) c).getText());
            }
        }
        return texts;
    }

    @Test
    public void startShowsTheFirstFormWithTheStoredDealerAndRegistersTheNativeInterfaces() throws Exception {
        DealerInfo dealer = storeDealer();
        DealerApplicationStub activity = start();

        assertTrue(Display.isInitialized());
        assertTrue(DealerApplicationStub.isRunning());
        Form first = Display.getInstance().getCurrent();
        assertEquals("ServiceRequestForm", first.getName());
        assertSame(activity, DealerApplicationStub.getInstance());
        assertNotNull(DealerApplicationStub.getAppInstance());
        assertEquals(dealer.getUserId(), ((DealerInfo) Storage.getInstance().readObject("dealerInfo")).getUserId());
        // The start registers these implementations, which NativeLookup then hands out for each
        // interface.
        assertTrue(NativeLookup.create(ReceiptPrinter.class) instanceof DefaultReceiptPrinter);
        assertTrue(NativeLookup.create(ValueResolver.class) instanceof CameraPhotoProvider);
        assertTrue(NativeLookup.create(DealerCallback.class) instanceof NoOpDealerCallback);

        // a first start on a new database fills the stored dealer's lists from the back-end (backend-data.json)
        DealerApplicationStore store = new DealerApplicationStore(false, "dealer.db");
        ArrayList<Object> campaigns = store.getCampaigns("");
        assertEquals("FL-SUMMER", ((ReferenceInfo) campaigns.get(campaigns.size() - 1)).getFirstValue());
        assertEquals(2, campaigns.size());
        ArrayList<LovItem> routers = store.getRouterServices();
        assertEquals("RT-RENT|Rent router", routers.get(1).getCode() + "|" + routers.get(1).getValue());
        assertEquals(2, routers.size());
        assertEquals("Wave Link|ويف لينك", store.getIspData().get(1).getCode() + "|" + store.getIspData().get(1).getValue());
        // a second start on the same database fetches nothing again: a list emptied since stays empty
        StoreTestData.execute("dealer.db", "delete from dlr_cx_isp_data_tbl");
        controller.pause().stop().destroy();
        waitForEdt();
        // The second start runs as if in a new process, on the same database file.
        TestDisplay.newProcess();
        start();
        assertEquals("ServiceRequestForm", Display.getInstance().getCurrent().getName());
        // The ISP list stays empty and the router list keeps its 2 rows, which shows nothing was
        // fetched again.
        assertTrue(store.getIspData().isEmpty());
        assertEquals(2, store.getRouterServices().size());
    }

    @Test
    public void stopKeepsTheFormAndDestroyLogsTheSessionForTheStoredDealer() throws Exception {
        storeDealer();
        start();
        Form first = Display.getInstance().getCurrent();

        controller.pause().stop();
        waitForEdt();
        // Coming back from stop must keep the same Form instance, not build a new one.
        controller.restart().resume();
        waitForEdt();
        assertSame(first, Display.getInstance().getCurrent());

        // the first session's end creates Login_Timers and logs the session in it
        controller.pause().stop().destroy();
        waitForEdt();
        DealerApplicationStore store = new DealerApplicationStore(false, "dealer.db");
        assertEquals(1, store.getLoginTimerLogs().size());

        // A second session needs no form wait: only its end is checked.
        controller = Robolectric.buildActivity(DealerApplicationStub.class).setup();
        waitForEdt();
        controller.pause().stop().destroy();
        waitForEdt();
        // This controller is already destroyed, so tearDown must not destroy it again.
        controller = null;
        ArrayList<ConfigValues> logs = store.getLoginTimerLogs();
        assertEquals(2, logs.size());
        // The second row holds the stored dealer's user id, U7, and "0", the last DealerInfo value
        // passed in storeDealer.
        assertEquals("U7", logs.get(1).getPrimary());
        assertEquals("0", logs.get(1).getSecondary());
    }

    @Test
    public void pushWhileRunningShowsTheTitledMessage() throws InterruptedException {
        storeDealer();
        start();
        PushNotifier app = DealerApplicationStub.getAppInstance();
        Form form = Display.getInstance().getCurrent();

        // Split at the first ';': the title is "Offer" and the body keeps the rest, later ';'
        // included.
        app.push("Offer;50% off; today");
        assertTrue(texts(form).toString(), shows(form, "DialogTitle:Offer"));
        assertTrue(texts(form).contains("LabelDialogAR:50% off; today"));
        assertTrue(texts(form).contains("DialogButton:ok"));

        // With no ';', the whole text becomes the body and the dialog uses its fixed Arabic title.
        app.push("no title here");
        assertTrue(texts(form).toString(), shows(form, "DialogTitle:رسالة جديدة"));
        assertTrue(texts(form).contains("LabelDialogAR:no title here"));
    }

    @Test
    @Config(qualifiers = "ar")
    public void pushInArabicLabelsTheButton() throws InterruptedException {
        storeDealer();
        start();
        Form form = Display.getInstance().getCurrent();
        DealerApplicationStub.getAppInstance().push("عرض;خصم");
        assertTrue(texts(form).toString(), shows(form, "DialogButtonAR:موافق"));
    }

    @Test
    public void registeredForPushSendsTheStoredDealerToTheBackEnd() throws Exception {
        storeDealer();
        start();
        // a handset with Google Play, registered with the push service as PushReceiver records it
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
        Preferences.set("push_key", "key-1");
        DealerApplicationStub.getAppInstance().registeredForPush("token-1");
        List<Map<String, Object>> sent = DealerBackend.registrations();
        assertEquals(1, sent.size());
        assertEquals("D100", sent.get(0).get("dealerId"));
        assertEquals("U7", sent.get(0).get("userId"));
        assertEquals("token-1", sent.get(0).get("token"));
        // The push key handed out ends with the stored preference value, and it is sent exactly as
        // Push reports it.
        assertTrue(Push.getPushKey().endsWith("key-1"));
        assertEquals(Push.getPushKey(), sent.get(0).get("pushKey"));

        // Without a stored dealer, registering again sends nothing, so the count stays at 1.
        Storage.getInstance().deleteStorageFile("dealerInfo");
        DealerApplicationStub.getAppInstance().registeredForPush("token-2");
        assertEquals(1, DealerBackend.registrations().size());
    }
}
