/*
 * Stand-in for the Codename One Android port's com.codename1.impl.android.PushNotificationService (the port is served
 * only as sources that need the whole Android SDK and Play services): the Service a CN1 app's push service extends.
 * Its properties (the android.NotificationChannel.* settings) are kept with the port's service properties, where
 * AndroidImplementation.setNotificationChannel reads them while CN1 is not running.
 */
package com.codename1.impl.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.codename1.push.PushCallback;

public abstract class PushNotificationService extends Service {

    /**
     * The app's push callback while the app runs, null otherwise.
     */
    public abstract PushCallback getPushCallbackInstance();

    /**
     * The app's launcher activity class.
     */
    public abstract Class getStubClass();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void setProperty(String propertyName, String val) {
        SharedPreferences.Editor e = getSharedPreferences(AndroidImplementation.SERVICE_PROPERTIES, Context.MODE_PRIVATE).edit();
        if (val == null) {
            e.remove(propertyName);
        } else {
            e.putString(propertyName, val);
        }
        e.commit();
    }

    /**
     * Starts the push service; devices without Google Play use it in place of the Play push service.
     */
    public static void startServiceIfRequired(Class service, Context ctx) {
        ctx.startService(new Intent(ctx, service));
    }
}
