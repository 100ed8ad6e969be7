/*
 * Android activity that hosts the Codename One app and drives its lifecycle. onResume attaches the
 * Display context, sets notification channel properties on the first Display init, and creates the
 * PushNotifier once, wiring it up for push and local notifications. It then queues showForm on the
 * EDT, which calls init on the first run or re-shows the form saved in onPause. onStop blocks
 * until app.stop has run on the EDT, and onDestroy queues app.destroy. The static instance and app
 * fields let the push receiver and push service reach the live app.
 */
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
    /**
     * Assigned in the constructor, so it refers to the most recently constructed activity.
     */
    private static DealerApplicationStub instance;
    /**
     * Created only when still null in onResume; being static, it outlives a single activity
     * instance.
     */
    private static PushNotifier app;
    /**
     * Stays true until the first showForm call, which runs init before start.
     */
    private static boolean firstRun = true;
    
    /**
     * Form that was current at onPause. onResume captures it into the queued runnable and then
     * clears it. It is accessed under lock.
     */
    private com.codename1.ui.Form savedForm;
    /**
     * True from onResume until onPause, onStop or onDestroy. Through isRunning it tells push code
     * whether to deliver to the app or post a system notification.
     */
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

    public static PushNotifier getAppInstance() {
        return app;
    }
    
    /**
     * On the first call this runs init and then start. A later call with cleanInit false shows the
     * form, fires any pending intent result, clears the waiting flag and returns without calling
     * start. A later call with cleanInit true calls start.
     */
    public void showForm(com.codename1.ui.Form f, boolean cleanInit) {
        if(firstRun) {
            firstRun = false;
            app.init(this);
        } else {
            synchronized(lock) {
                if(!cleanInit) {
                    // showModeless keeps a Dialog from blocking the EDT while it is re-shown.
                    if(f instanceof com.codename1.ui.Dialog) {
                        ((com.codename1.ui.Dialog)f).showModeless();
                    } else {
                        f.show();
                    }
                    fireIntentResult();
                    setWaitingForResult(false);
                    return;
                }
            }
        }
        app.start();
    }
    
    @Override
    protected Object getApp() {
        return app;
    }

    @Override
    public String getBase64EncodedPublicKey() {
        return xorDecode("null");
    }
    
    /**
     * These native interface bindings are registered before any lookup. PhotoCapture's
     * NativeLookup.create for ValueResolver depends on the CameraPhotoProvider binding.
     */
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
		com.codename1.system.NativeLookup.register(DealerCallback.class, NoOpDealerCallback.class);
		com.codename1.system.NativeLookup.register(ReceiptPrinter.class, DefaultReceiptPrinter.class);
		com.codename1.system.NativeLookup.register(ValueResolver.class, CameraPhotoProvider.class);
        com.codename1.ui.Display.getInstance().setProperty("IncludeGPlayServices", "true");
		AndroidNativeUtil.addLifecycleListener(AndroidLocationPlayServiceManager.getInstance());
    }

    @Override
    protected void onDestroy() {
		AndroidNativeUtil.removeLifecycleListener(AndroidLocationPlayServiceManager.getInstance());
        super.onDestroy();
        // app.destroy runs later on the EDT, after super.onDestroy has already returned.
        com.codename1.ui.Display.getInstance().callSerially(new Runnable() {

            @Override
            public void run() {
                app.destroy();
            }
        });
        com.codename1.impl.android.AndroidImplementation.stopContext(this);
        resumed = false;
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        synchronized(lock) {
            savedForm = com.codename1.ui.Display.getInstance().getCurrent();
        }
        resumed = false;
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
        // A return from a permission prompt skips the rest, so no second showForm is queued and no
        // pushes are re-fired.
        if(isWaitingForPermissionResult()) {
            setWaitingForPermissionResult(false);
            return;
        }

        // These properties are set only when the Display is first initialized; later resumes only
        // reattach the context.
        if(!com.codename1.ui.Display.isInitialized()) {
            com.codename1.impl.android.AndroidImplementation.startContext(this);
            com.codename1.ui.Display.getInstance().setProperty("build_key", xorDecode(""));
            com.codename1.ui.Display.getInstance().setProperty("package_name","com.brilavel.dealer");
            com.codename1.ui.Display.getInstance().setProperty("built_by_user", xorDecode(""));
            com.codename1.ui.Display.getInstance().setProperty("android.NotificationChannel.id","cn1-channel");
            com.codename1.ui.Display.getInstance().setProperty("android.NotificationChannel.name","Notifications");
            com.codename1.ui.Display.getInstance().setProperty("android.NotificationChannel.description","Remote notifications");
            com.codename1.ui.Display.getInstance().setProperty("android.NotificationChannel.importance","2");
            com.codename1.ui.Display.getInstance().setProperty("android.NotificationChannel.enableLights","true");
            com.codename1.ui.Display.getInstance().setProperty("android.NotificationChannel.lightColor","-65536");
            com.codename1.ui.Display.getInstance().setProperty("android.NotificationChannel.enableVibration","false");
            com.codename1.ui.Display.getInstance().setProperty("android.NotificationChannel.vibrationPattern",null);
            try {
                // If looking up the default sound throws, the channel is left without a soundUri
                // property.
                com.codename1.ui.Display.getInstance().setProperty("android.NotificationChannel.soundUri",RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
            } catch(Exception ignored) {}
            com.codename1.ui.Display.getInstance().setProperty("android.requiresBackgroundLocationPermissionForAPI29", "true");
        } else {
            com.codename1.impl.android.AndroidImplementation.startContext(this);
        }
        if(app == null) {
            app = new PushNotifier();
            if(app instanceof com.codename1.push.PushCallback) {
                com.codename1.impl.CodenameOneImplementation.setPushCallback(app);
            }
            if(app instanceof com.codename1.push.PushActionsProvider){
                try {
                    com.codename1.impl.android.AndroidImplementation.installNotificationActionCategories((com.codename1.push.PushActionsProvider)app);
                }  catch(IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // This runs on every resume and delivers pushes that were queued while the app was not
        // running.
        if(app instanceof com.codename1.push.PushCallback) {
            com.codename1.impl.android.AndroidImplementation.firePendingPushes(app, this);
        }
        if(app instanceof com.codename1.notifications.LocalNotificationCallback) {
            Intent i = getIntent();
            // The extra is removed after it is read, so a later resume with the same intent does
            // not deliver the notification again.
            if(i != null && i.getExtras() != null && i.getExtras().containsKey("LocalNotificationID")) {
                String id = i.getExtras().getString("LocalNotificationID");
                i.removeExtra("LocalNotificationID");
                ((com.codename1.notifications.LocalNotificationCallback)app).localNotificationReceived(id);
            }
        }
        com.codename1.ui.Display.getInstance().callSerially(new Runnable() {
            // These values are captured when the runnable is built, before savedForm is cleared
            // below. cleanInit is true when nothing was saved at pause, such as on a first launch.
            boolean cleanInit = savedForm == null;
            com.codename1.ui.Form restoreForm = savedForm;
            @Override
            public void run() {
                com.codename1.ui.Form current = com.codename1.ui.Display.getInstance().getCurrent();
                // Prefers the form the Display already shows and falls back to the saved one.
                showForm(current == null ? restoreForm : current, cleanInit);
            }
        });
        synchronized(lock) {
            savedForm = null;
        }
    }

    @Override
    protected void onStop() {
        com.codename1.impl.android.AndroidImplementation.writeServiceProperties(this);
        super.onStop();
        // While the activity waits for a result from another activity, the app is neither stopped
        // nor marked as not resumed.
        if(isWaitingForResult()) {
            return;
        }
        synchronized(lock) {
            savedForm = null;
        }
        // A one-element final array lets the EDT runnable set the flag that this thread waits on.
        final boolean[] state = new boolean[1];
        com.codename1.ui.Display.getInstance().callSerially(new Runnable() {

            @Override
            public void run() {
                app.stop();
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
            // Waits in 500 ms slices and rechecks the flag, so a notify that arrives before the
            // wait begins delays this thread by at most 500 ms.
            synchronized(state) {
                try {
                    state.wait(500);
                } catch(Exception e) {}
            }
        }
        resumed = false;
    }
    
    
    public String xorDecode(String encoded) {
        return com.codename1.io.Util.xorDecode(encoded);
    }
}
