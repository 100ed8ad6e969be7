/*
 * Background push service that names DealerApplicationStub as the stub class and hands over the
 * live PushNotifier only while the activity is resumed. On creation it sets the same notification
 * channel properties that the activity sets on its first Display init.
 */
package com.brilavel.dealer;

public class PushNotificationService extends com.codename1.impl.android.PushNotificationService {

    @Override
    public com.codename1.push.PushCallback getPushCallbackInstance() {
        // Returns null when the activity is not resumed or the app does not implement
        // PushCallback, so no live callback is offered.
        if(DealerApplicationStub.isRunning()) {
            PushNotifier app = DealerApplicationStub.getAppInstance();
            if(app instanceof com.codename1.push.PushCallback) {
                return app;
            }
        }
        return null;
    }

    @Override
    public Class getStubClass() {
        return DealerApplicationStub.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setProperty("android.NotificationChannel.id","cn1-channel");
        setProperty("android.NotificationChannel.name","Notifications");
        setProperty("android.NotificationChannel.description","Remote notifications");
        setProperty("android.NotificationChannel.importance","2");
        setProperty("android.NotificationChannel.enableLights","true");
        setProperty("android.NotificationChannel.lightColor","-65536");
        setProperty("android.NotificationChannel.enableVibration","false");
        setProperty("android.NotificationChannel.vibrationPattern",null);
    }
}
