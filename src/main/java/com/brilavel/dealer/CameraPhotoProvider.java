/*
 * Runs the camera round trip on the calling thread. resolve registers a resume listener, starts
 * the capture activity and blocks on a shared flag until the app comes back. It then judges the
 * outcome only by whether the target file now exists. isSupported is checked separately and needs
 * both a running activity and an installed app that handles the capture intent.
 */
package com.brilavel.dealer;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.codename1.impl.android.AndroidNativeUtil;
import com.codename1.impl.android.LifecycleListener;

import java.io.File;

/**
 * The Android side of ValueResolver: resolve(fileName) asks the device's camera for a picture into a file of the
 * app's storage and, once the app is shown again, returns that file's path, or null when the camera left no picture
 * (the user cancelled).
 */
public class CameraPhotoProvider implements ValueResolver {

    public String resolve(String fileName) {
        DealerApplicationStub activity = DealerApplicationStub.getInstance();
        File file = new File(activity.getFilesDir(), fileName);
        // Removes any earlier file of that name, so a cancelled capture cannot leave an old
        // picture that exists() would take for a new one.
        file.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // the camera app writes through the app's FileProvider (a file: URI may not leave the app)
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, "com.brilavel.dealer.fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // A one-element array, because the anonymous listener can change its content; it is also
        // the lock the waiting thread sleeps on.
        final boolean[] back = new boolean[1];
        LifecycleListener listener = new LifecycleListener() {
            public void onResume() {
                synchronized (back) {
                    back[0] = true;
                    back.notify();
                }
            }

            public void onPause() {
            }
        };
        // Registered before the activity starts, so the resume that follows cannot be missed.
        AndroidNativeUtil.addLifecycleListener(listener);
        activity.startActivityForResult(intent, 1);
        synchronized (back) {
            while (!back[0]) {
                try {
                    back.wait();
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        AndroidNativeUtil.removeLifecycleListener(listener);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    public boolean isSupported() {
        DealerApplicationStub activity = DealerApplicationStub.getInstance();
        return activity != null
                && new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(activity.getPackageManager()) != null;
    }
}
