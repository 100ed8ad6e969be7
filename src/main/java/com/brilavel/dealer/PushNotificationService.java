package com.brilavel.dealer;

public class PushNotificationService extends com.codename1.impl.android.PushNotificationService {

    @Override
    public c.a.r.e_2 g() {
        if(DealerApplicationStub.isRunning()) {
            DealerApplicationStub.getInstance();
            PushNotifier app = DealerApplicationStub.getApp();
            if(app instanceof c.a.r.e_2) {
                return app;
            }
        }
        return null;
    }

    @Override
    public Class h() {
        return DealerApplicationStub.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        i("android.NotificationChannel.id","cn1-channel");
        i("android.NotificationChannel.name","Notifications");
        i("android.NotificationChannel.description","Remote notifications");
        i("android.NotificationChannel.importance","2");
        i("android.NotificationChannel.enableLights","true");
        i("android.NotificationChannel.lightColor","-65536");
        i("android.NotificationChannel.enableVibration","false");
        i("android.NotificationChannel.vibrationPattern",null);
    }
}
