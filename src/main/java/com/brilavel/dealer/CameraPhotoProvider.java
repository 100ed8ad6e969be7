package com.brilavel.dealer;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * The Android side of ValueResolver: resolve(fileName) asks the device's camera for a picture into a file of the
 * app's storage and returns that file's path, which PhotoCapture waits for.
 */
public class CameraPhotoProvider implements ValueResolver {

    public String resolve(String fileName) {
        DealerApplicationStub activity = DealerApplicationStub.getInstance();
        File file = new File(activity.getFilesDir(), fileName);
        file.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // the camera app writes through the app's FileProvider (a file: URI may not leave the app)
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, "com.brilavel.dealer.fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
        return file.getAbsolutePath();
    }

    public boolean isSupported() {
        DealerApplicationStub activity = DealerApplicationStub.getInstance();
        return activity != null
                && new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(activity.getPackageManager()) != null;
    }
}
