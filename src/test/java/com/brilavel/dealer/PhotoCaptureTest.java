/*
 * Drives a photo capture end to end in a Robolectric activity: setUp starts a fresh display
 * process and a local dealer backend, launches the stub activity and waits for its first form.
 * startCapture runs PhotoCapture.capturePhoto on the EDT, polls the shadow activity for the camera
 * intent it launched and pauses the activity as a covering camera would. The test then writes the
 * picture through the intent's content URI and resumes the activity, and awaitAnswer polls until
 * the EDT fills the shared answer slot. The "none" sentinel in that slot separates "not answered
 * yet" from a null answer, which means no picture.
 */
package com.brilavel.dealer;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.brilavel.backend.DealerBackend;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.Log;
import com.codename1.io.Util;
import com.codename1.system.NativeLookup;
import com.codename1.ui.Display;
import com.codename1.ui.Form;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Photo capture from the running app: PhotoCapture asks CameraPhotoProvider (the ValueResolver native interface) for
 * a picture and waits for the file. The camera app is a device: the test plays it by writing the file the intent names.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoCaptureTest {
    /**
     * The bytes the fake camera writes; the test compares the file the capture answers with them
     * byte for byte.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F',
            0, (byte) 0xFF, (byte) 0xD9};
    /**
     * Built in every setUp; tearDown takes it through pause, stop and destroy before the backend
     * stops.
     */
    private ActivityController<DealerApplicationStub> controller;

    @Before
    public void setUp() throws Exception {
        TestDisplay.newProcess();
        // Clearing the kept service makes each test resolve the native interface again, so the
        // test that registers a class that is no ValueResolver really reaches getService's failing
        // path.
        PhotoCapture.service = null;
        // DealerBackend.start answers the address that reaches the app through the
        // dealer.server.url property, set before the activity is built.
        System.setProperty("dealer.server.url", DealerBackend.start());
        // The form shown before launch, or null when no display exists yet, is what
        // waitForFirstForm compares against to see the app's own first form.
        Form before = Display.isInitialized() ? Display.getInstance().getCurrent() : null;
        controller = Robolectric.buildActivity(DealerApplicationStub.class).setup();
        AppStartTest.waitForFirstForm(before);
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        AppStartTest.waitForEdt();
        DealerBackend.stop();
    }

    private static void installCamera() {
        // Registers a camera activity for ACTION_IMAGE_CAPTURE with the shadow package manager;
        // until this runs no activity resolves that intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    private static void takePicture(File file) throws Exception {
        // Writes straight to a file path, used to leave a stale picture where the next capture
        // will point.
        FileOutputStream out = new FileOutputStream(file);
        out.write(JPEG);
        out.close();
    }

    /** The camera app writes the picture where the intent's EXTRA_OUTPUT says. */
    private static void takePicture(Context context, Uri output) throws Exception {
        // The content resolver writes to the file behind the app's content URI, as a camera given
        // EXTRA_OUTPUT would.
        OutputStream out = context.getContentResolver().openOutputStream(output);
        out.write(JPEG);
        out.close();
    }

    /** Starts a capture as a button of the app does, on the EDT, and returns the camera intent it started. */
    private ShadowActivity.IntentForResult startCapture(final String name, final String[] answer) throws Exception {
        // "none" marks that no answer has come yet, since capturePhoto can answer null.
        answer[0] = "none";
        // callSerially returns at once, so the test thread goes on while the capture waits on the
        // EDT for the picture.
        Display.getInstance().callSerially(new Runnable() {
            public void run() {
                answer[0] = PhotoCapture.capturePhoto(name);
            }
        });
        ShadowActivity.IntentForResult started = null;
        // Polls up to 100 times at 50 ms, about five seconds; getNextStartedActivityForResult
        // consumes the intent, so each capture's intent is seen once.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            started = Shadows.shadowOf(controller.get()).getNextStartedActivityForResult();
        }
        assertNotNull("no camera intent for " + name, started);
        // the camera app covers the app
        controller.pause();
        return started;
    }

    private static void awaitAnswer(String[] answer) throws InterruptedException {
        // Waits up to about five seconds for the slot to leave "none"; on timeout it returns
        // quietly and the next assertion fails on the sentinel.
        for (int i = 0; i < 100 && "none".equals(answer[0]); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void captureAnswersTheFilePathOnceTheCameraHasWrittenThePicture() throws Exception {
        installCamera();
        DealerApplicationStub activity = controller.get();
        // a picture left from an earlier capture is not taken for the new one
        takePicture(new File(activity.getFilesDir(), "receipt1.jpg"));
        // The first name collides with the stale file written above, the second starts from
        // nothing, and both rounds must behave alike.
        for (final String name : new String[] {"receipt1.jpg", "receipt2.jpg"}) {
            final String[] answer = new String[1];
            ShadowActivity.IntentForResult started = startCapture(name, answer);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
            Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("content", output.getScheme());
            File picture = new File(activity.getFilesDir(), name);
            // Even for receipt1.jpg the file is gone by now, so the capture has removed the stale
            // picture before the camera runs.
            assertFalse(picture.exists());
            // Nothing is written during these 300 ms, showing the capture keeps waiting instead of
            // answering early.
            Thread.sleep(300);
            assertEquals("none", answer[0]);

            // the camera app takes the picture and the app is shown again
            takePicture(activity, output);
            controller.resume();
            awaitAnswer(answer);
            assertEquals("file:/" + picture.getAbsolutePath(), answer[0]);
            assertTrue(FileSystemStorage.getInstance().exists(answer[0]));
            assertArrayEquals(JPEG, Util.readInputStream(FileSystemStorage.getInstance().openInputStream(answer[0])));
        }
        // The service resolved during the captures is kept, and the default registration makes it
        // a CameraPhotoProvider.
        assertTrue(PhotoCapture.service instanceof CameraPhotoProvider);

        // the user leaves the camera without a picture: the capture answers no path
        final String[] answer = new String[1];
        // The camera is started but nothing is written before the resume, so the capture ends with
        // a null answer.
        startCapture("receipt3.jpg", answer);
        controller.resume();
        awaitAnswer(answer);
        assertNull(answer[0]);
    }

    @Test
    public void aRegisteredImplementationThatIsNoValueResolverShowsTheErrorAndLeavesNoService() throws Exception {
        // NativeLookup answers null for a class it cannot make; the code's catch is reached when the registered class
        // is a native interface implementation but no ValueResolver (the cast of NativeLookup's answer fails)
        NativeLookup.register(ValueResolver.class, NoOpDealerCallback.class);
        // Collects every text the installed Log prints, so the dialog shown on failure can be
        // found below.
        final List<String> log = new ArrayList<String>();
        Log original = Log.getInstance();
        Log.install(new Log() {
            protected void print(String text, int level) {
                log.add(text);
            }
        });
        // Starts as a real provider so the assertNull below proves getService answered null rather
        // than leaving the slot untouched.
        final ValueResolver[] found = {new CameraPhotoProvider()};
        try {
            // Blocks until getService, including the modal dialog it shows, has finished on the
            // EDT.
            Display.getInstance().callSeriallyAndWait(new Runnable() {
                public void run() {
                    found[0] = PhotoCapture.getService();
                }
            });
        } finally {
            // Restores the log and the default registration even when the call fails, so later
            // tests resolve CameraPhotoProvider again.
            Log.install(original);
            NativeLookup.register(ValueResolver.class, CameraPhotoProvider.class);
        }
        assertNull(found[0]);
        assertNull(PhotoCapture.service);
        // the modal dialog "Exception " was shown (the headless port answers it with its only command)
        assertTrue(log.toString(), log.toString().contains("Dialog \"Exception \""));
    }

    @Test
    public void cameraIsSupportedOnlyWhenACameraAppTakesTheIntent() {
        // The same instance answers false before installCamera and true after, so support is
        // checked against the package manager on every call.
        CameraPhotoProvider provider = new CameraPhotoProvider();
        assertFalse(provider.isSupported());
        installCamera();
        assertTrue(provider.isSupported());
    }
}
