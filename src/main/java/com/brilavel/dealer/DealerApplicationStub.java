package com.brilavel.dealer;

import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.codename1.impl.android.AndroidNativeUtil;
import com.codename1.impl.android.CodenameOneActivity;
import com.codename1.location.AndroidLocationPlayServiceManager;

import java.io.IOException;

public class DealerApplicationStub extends CodenameOneActivity {
    private static DealerApplicationStub instance;
    private static PushNotifier app;
    private static boolean firstRun = true;
    
    private c.a.t.x savedForm;
    private boolean resumed;
    
    private static final Object lock = new Object();

    public DealerApplicationStub() {
        instance = this;
    }

    public static DealerApplicationStub getInstance() {
        return instance;
    }

    public static boolean isRunning() {
        return instance != null && instance.resumed;
    }

    public static PushNotifier getApp() {
        return app;
    }
    
    public void showForm(c.a.t.x f, boolean cleanInit) {
        if(firstRun) {
            firstRun = false;
            app.storePayload(this);
        } else {
            synchronized(lock) {
                if(!cleanInit) {
                    if(f instanceof c.a.t.r) {
                        ((c.a.t.r)f).rc();
                    } else {
                        f.ob();
                    }
                    d();
                    u(false);
                    return;
                }
            }
        }
        app.ensureThemeLoaded();
    }
    
    @Override
    protected Object e() {
        return app;
    }

    @Override
    public String f() {
        return translate("null");
    }
    
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        c.a.s.c_2.b(c.a.i.a_2.class, c.a.i.c_2.class);
		c.a.s.c_2.b(DealerCallback.class, NoOpDealerCallback.class);
		c.a.s.c_2.b(CustomerValidator.class, DefaultReceiptPrinter.class);
		c.a.s.c_2.b(ValueResolver.class, CameraPhotoProvider.class);
        c.a.t.s.b0().A1("IncludeGPlayServices", "true");
		AndroidNativeUtil.addLifecycleListener(AndroidLocationPlayServiceManager.getInstance());
    }

    @Override
    protected void onDestroy() {
		AndroidNativeUtil.removeLifecycleListener(AndroidLocationPlayServiceManager.getInstance());
        super.onDestroy();
        c.a.t.s.b0().m(new Runnable() {

            @Override
            public void run() {
                app.reportElapsedTime();
            }
        });
        com.codename1.impl.android.e_2.w8(this);
        resumed = false;
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean val = super.onKeyDown(keyCode, event);
        return val;
    }

    @Override
    protected void onPause() {
        super.onPause();
        synchronized(lock) {
            savedForm = c.a.t.s.b0().M();
        }
        resumed = false;
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
        if(l()) {
            t(false);
            return;
        }

        if(!c.a.t.s.C0()) {
            com.codename1.impl.android.e_2.v8(this);
            c.a.t.s.b0().A1("build_key", translate(""));
            c.a.t.s.b0().A1("package_name","com.brilavel.dealer");
            c.a.t.s.b0().A1("built_by_user", translate(""));
            c.a.t.s.b0().A1("android.NotificationChannel.id","cn1-channel");
            c.a.t.s.b0().A1("android.NotificationChannel.name","Notifications");
            c.a.t.s.b0().A1("android.NotificationChannel.description","Remote notifications");
            c.a.t.s.b0().A1("android.NotificationChannel.importance","2");
            c.a.t.s.b0().A1("android.NotificationChannel.enableLights","true");
            c.a.t.s.b0().A1("android.NotificationChannel.lightColor","-65536");
            c.a.t.s.b0().A1("android.NotificationChannel.enableVibration","false");
            c.a.t.s.b0().A1("android.NotificationChannel.vibrationPattern",null);
            try {
                c.a.t.s.b0().A1("android.NotificationChannel.soundUri",RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
            } catch(Exception ignored) {}
            c.a.t.s.b0().A1("android.requiresBackgroundLocationPermissionForAPI29", "true");
        } else {
            com.codename1.impl.android.e_2.v8(this);
        }
        if(app == null) {
            app = new PushNotifier();
            if(app instanceof c.a.r.e_2) {
                c.a.j.a_2.M5(app);
            }
            if(app instanceof c.a.r.d_2){
                try {
                    com.codename1.impl.android.e_2.a8((c.a.r.d_2)app);
                }  catch(IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        if(app instanceof c.a.r.e_2) {
            com.codename1.impl.android.e_2.w7(app, this);
        }
        if(app instanceof c.a.n.b_2) {
            Intent i = getIntent();
            if(i != null && i.getExtras() != null && i.getExtras().containsKey("LocalNotificationID")) {
                String id = i.getExtras().getString("LocalNotificationID");
                i.removeExtra("LocalNotificationID");
                ((c.a.n.b_2)app).a(id);
            }
        }
        c.a.t.s.b0().m(new Runnable() {
            boolean cleanInit = savedForm == null;
            c.a.t.x restoreForm = savedForm;
            @Override
            public void run() {
                c.a.t.x current = c.a.t.s.b0().M();
                showForm(current == null ? restoreForm : current, cleanInit);
            }
        });
        synchronized(lock) {
            savedForm = null;
        }
    }

    @Override
    protected void onStop() {
        com.codename1.impl.android.e_2.E8(this);
        super.onStop();
        if(m()) {
            return;
        }
        synchronized(lock) {
            savedForm = null;
        }
        final boolean[] state = new boolean[1];
        c.a.t.s.b0().m(new Runnable() {

            @Override
            public void run() {
                app.captureCurrentScreen();
                synchronized(state) {
                    try {
                        state[0] = true;
                        state.notify();
                    } catch(Exception e) {}
                }
            }
        });
        // block until the app's stop callback has run
        while(!state[0]) {
            synchronized(state) {
                try {
                    state.wait(500);
                } catch(Exception e) {}
            }
        }
        resumed = false;
    }
    
    
    public String translate(String key) {
        return c.a.k.u.Z(key);
    }
}
