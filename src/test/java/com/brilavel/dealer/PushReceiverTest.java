/*
 * Hands broadcast intents straight to PushReceiver.onReceive with the application context and
 * checks what they leave behind: stored registration keys and a backend registration, dialogs on
 * the running app's form, or a notification posted under id 1 when no app runs. setUp starts a
 * fresh display process and a local dealer backend; runApp also signs a dealer in through Storage
 * and launches the stub activity, so tests that never call it see the receiver's path for a
 * stopped app. Work that finishes after onReceive returns, such as the backend registration or the
 * image download, is polled with await. tearDown stops the activity, the backend and any image
 * server.
 */
package com.brilavel.dealer;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;

import com.brilavel.backend.DealerBackend;
import com.codename1.io.Preferences;
import com.codename1.io.Storage;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The push service's and the system's broadcasts reach PushReceiver as Android delivers them.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    /**
     * Intent actions the receiver is handed, built into intents by receive.
     */
    private static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String BOOT = "android.intent.action.BOOT_COMPLETED";

    /**
     * The receiver always gets this application as context, so the shadows read below are the ones
     * it writes to.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private ActivityController<DealerApplicationStub> controller;
    /**
     * Started only by the image test; tearDown stops it when set.
     */
    private HttpServer images;

    @Before
    public void setUp() throws Exception {
        TestDisplay.newProcess();
        System.setProperty("dealer.server.url", DealerBackend.start());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            AppStartTest.waitForEdt();
        }
        DealerBackend.stop();
        if (images != null) {
            images.stop(0);
        }
    }

    /** The app runs with a signed-in dealer; returns its first form. */
    private Form runApp() throws InterruptedException {
        TestDisplay.start();
        // Written before the activity is built so the start finds a signed-in dealer; its D100 is
        // the dealerId the registration test expects.
        Storage.getInstance().writeObject("dealerInfo", new DealerInfo("app", "rana", "U7", "M1", "G1", "Y", "0790000000",
                "North Gate Telecom", "1", "10.0.0.1", "", "D100", "0"));
        // waitForFirstForm compares against this form to know when the app has shown its own.
        Form before = Display.getInstance().getCurrent();
        controller = Robolectric.buildActivity(DealerApplicationStub.class).setup();
        AppStartTest.waitForFirstForm(before);
        return Display.getInstance().getCurrent();
    }

    private void installPlay() {
        // Installs the package whose presence decides the boot path: with it the boot broadcast
        // starts no service.
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        Shadows.shadowOf(context.getPackageManager()).installPackage(play);
    }

    private void receive(String action, String... extras) {
        Intent intent = new Intent(action);
        // Extras come as alternating key and value; an odd count throws on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // A new receiver for each broadcast, so nothing carries over in receiver fields between
        // pushes.
        new PushReceiver().onReceive(context, intent);
    }

    private Notification posted() {
        // Answers the notification with id 1, or null when none was posted; every posted push in
        // these tests lands under that id.
        return Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private static <T> T await(Callable<T> c) throws Exception {
        // Calls c up to 51 times, 100 ms apart, about five seconds, returning the first non-null
        // value or null on timeout.
        T v = c.call();
        for (int i = 0; i < 50 && v == null; i++) {
            Thread.sleep(100);
            v = c.call();
        }
        return v;
    }

    @Test
    public void registrationKeepsTheKeyAndRegistersTheDealer() throws Exception {
        runApp();
        installPlay();
        receive(REGISTRATION, "registration_id", "reg-1");

        // The key is kept twice: in the default shared preferences under registrationKey and in
        // the Codename One Preferences under push_key.
        assertEquals("reg-1", context.getSharedPreferences("", Context.MODE_PRIVATE).getString("registrationKey", null));
        assertEquals("reg-1", Preferences.get("push_key", null));
        // The backend registration arrives after onReceive returns, so it is polled; the pushKey
        // sent is the token prefixed with "cn1-gcm-".
        List<Map<String, Object>> sent = await(() -> DealerBackend.registrations().isEmpty() ? null : DealerBackend.registrations());
        assertNotNull(sent);
        assertEquals("D100", sent.get(0).get("dealerId"));
        assertEquals("reg-1", sent.get(0).get("token"));
        assertEquals("cn1-gcm-reg-1", sent.get(0).get("pushKey"));
    }

    @Test
    public void registrationErrorAndDeregistrationKeepNothing() throws Exception {
        runApp();
        // An error extra and an unregistered extra each leave no key behind.
        receive(REGISTRATION, "error", "SERVICE_NOT_AVAILABLE");
        receive(REGISTRATION, "unregistered", "com.brilavel.dealer");
        // Lets the EDT drain, so a registration queued there would have reached the backend before
        // the checks.
        AppStartTest.waitForEdt();

        assertFalse(context.getSharedPreferences("", Context.MODE_PRIVATE).contains("registrationKey"));
        assertNull(Preferences.get("push_key", null));
        assertTrue(DealerBackend.registrations().isEmpty());
    }

    @Test
    public void pushWhileRunningReachesTheAppOnTheEdt() throws Exception {
        Form form = runApp();
        // The message is "title;body": for type 3 both halves show as dialog labels, and the type
        // is left in the display property pushType.
        receive(RECEIVE, "messageType", "3", "message", "Offer;offer-17");
        assertTrue(AppStartTest.texts(form).toString(), AppStartTest.shows(form, "LabelDialogAR:Offer"));
        assertTrue(AppStartTest.shows(form, "LabelDialogAR:offer-17"));
        assertEquals("3", Display.getInstance().getProperty("pushType", null));

        receive(RECEIVE, "messageType", "6", "message", "Quiet;q-1");
        assertTrue(AppStartTest.shows(form, "LabelDialogAR:Quiet"));
        assertTrue(AppStartTest.shows(form, "LabelDialogAR:q-1"));

        // For type 101 the leading number is split off: "7 Visit the shop" shows "Visit the shop".
        receive(RECEIVE, "messageType", "101", "message", "7 Visit the shop");
        assertTrue(AppStartTest.shows(form, "LabelDialogAR:Visit the shop"));

        // Type 1 shows the part before ';' as a dialog title rather than as a label.
        receive(RECEIVE, "messageType", "1", "message", "Sale;Today only");
        assertTrue(AppStartTest.shows(form, "DialogTitle:Sale"));
        // a push without a type is a plain message
        receive(RECEIVE, "messageType", "", "message", "Note;No type");
        assertTrue(AppStartTest.shows(form, "DialogTitle:Note"));
        // While the app runs, no notification is posted.
        assertNull(posted());
    }

    @Test
    public void pushWhileStoppedPostsANotification() {
        // Without runApp no app is running, so the push is posted; a message without ';' takes the
        // default title and is used whole as ticker and text.
        receive(RECEIVE, "messageType", "1", "message", "New offers today");
        Notification n = posted();
        assertEquals("Sales Partner", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New offers today", n.tickerText.toString());
        assertEquals("New offers today", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, n.number);
        assertEquals(R.drawable.skid2, n.getSmallIcon().getResId());
        assertEquals("cn1-channel", n.getChannelId());

        // Pushes accumulate: the second notification lists both bodies as inbox lines and its
        // number counts two.
        receive(RECEIVE, "messageType", "4", "message", "Meeting;At ten");
        n = posted();
        assertEquals("Meeting", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("At ten", n.tickerText.toString());
        assertEquals(Arrays.asList("New offers today", "At ten"), lines(n));
        assertEquals(2, n.number);

        // a push without a type is posted under the default title
        receive(RECEIVE, "messageType", "", "message", "No type");
        n = posted();
        assertEquals("Sales Partner", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("No type", n.tickerText.toString());
    }

    private static List<String> lines(Notification n) {
        // Fails with an exception when the notification has no text lines, since the array is then
        // null.
        CharSequence[] lines = n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        String[] s = new String[lines.length];
        for (int i = 0; i < s.length; i++) {
            s[i] = lines[i].toString();
        }
        return Arrays.asList(s);
    }

    @Test
    public void eachTypeSetsTickerAndBadge() {
        // The lines keep the title alone for types 3 and 6 and the whole message for types 5 and
        // 101, so "7" stays in the line while the ticker drops it.
        receive(RECEIVE, "messageType", "3", "message", "Offer;offer-17");
        assertEquals("Offer", posted().tickerText.toString());
        receive(RECEIVE, "messageType", "5", "message", "Quiet news");
        receive(RECEIVE, "messageType", "6", "message", "Quiet offer;q-1");
        assertEquals("Quiet offer", posted().tickerText.toString());
        receive(RECEIVE, "messageType", "101", "message", "7 Visit the shop");
        // The number comes from the message's leading 7, not from the four pushes counted so far.
        assertEquals(7, posted().number);
        assertEquals("Visit the shop", posted().tickerText.toString());
        assertEquals(Arrays.asList("Offer", "Quiet news", "Quiet offer", "7 Visit the shop"), lines(posted()));
    }

    @Test
    public void types5And6ComeWithoutSoundBeforeAndroid8() {
        // from Android 8 on the channel holds the sound: NotificationCompat drops the notification's own
        int sdk = Build.VERSION.SDK_INT;
        // API 25 makes the notification carry its own sound; the finally restores the real level
        // for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            receive(RECEIVE, "messageType", "1", "message", "Loud news");
            // Type 1 takes the default notification sound, types 5 and 6 none.
            assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), posted().sound);
            receive(RECEIVE, "messageType", "5", "message", "Quiet news");
            assertNull(posted().sound);
            receive(RECEIVE, "messageType", "6", "message", "Quiet offer;q-1");
            assertNull(posted().sound);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void otherTypesPostNothingAndType2StaysOutOfLaterNotifications() {
        // Neither is posted, yet type 7's message is kept and shows as the first line once the
        // type 1 push is posted, while type 2's never appears.
        receive(RECEIVE, "messageType", "2", "message", "meta-data");
        receive(RECEIVE, "messageType", "7", "message", "kept");
        assertNull(posted());

        receive(RECEIVE, "messageType", "1", "message", "Hello");
        assertEquals(Arrays.asList("kept", "Hello"), lines(posted()));
    }

    @Test
    public void imageIsDownloadedIntoABigPicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // A local server on a free port serves a 3x2 PNG, so the download needs no outside
        // network.
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/offer.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            png.writeTo(ex.getResponseBody());
            ex.close();
        });
        images.start();

        receive(RECEIVE, "messageType", "1", "message", "See the offer",
                "image", "http://127.0.0.1:" + images.getAddress().getPort() + "/offer.png");
        // The image is fetched after onReceive returns, so the notification is awaited; the big
        // picture keeps the image's 3x2 size and the text stays the message.
        Notification n = await(this::posted);
        Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(3, picture.getWidth());
        assertEquals(2, picture.getHeight());
        assertEquals("See the offer", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void bootStartsThePushServiceWithoutPlayAndTheServiceServesTheRunningApp() throws Exception {
        // Without the package from installPlay the boot broadcast starts PushNotificationService;
        // once it is installed the same broadcast starts nothing.
        receive(BOOT);
        Intent started = Shadows.shadowOf(context).getNextStartedService();
        assertEquals(PushNotificationService.class.getName(), started.getComponent().getClassName());
        installPlay();
        receive(BOOT);
        assertNull(Shadows.shadowOf(context).getNextStartedService());

        // Built directly, before any app runs, it has no push callback yet.
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();
        assertSame(DealerApplicationStub.class, service.getStubClass());
        assertNull(service.getPushCallbackInstance());
        // the service's channel settings reach the receiver's notification
        receive(RECEIVE, "messageType", "1", "message", "Hello");
        // The notification's channel cn1-channel carries the service's settings: low importance
        // and light color -65536, the signed form of opaque red.
        NotificationChannel channel = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("cn1-channel");
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertEquals(-65536, channel.getLightColor());

        // Once the app runs, the service answers the app instance as its callback.
        runApp();
        assertSame(DealerApplicationStub.getAppInstance(), service.getPushCallbackInstance());
    }
}
