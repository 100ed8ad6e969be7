/*
 * Broadcast receiver for push registration, incoming push messages and device boot. A registration
 * id is saved locally, registered on the push server and reported to the app on the EDT, and an
 * error goes to pushRegistrationError. A message goes to app.push on the EDT while the activity is
 * resumed. Otherwise it is appended as pending and shown as a system notification whose title,
 * text, sound, count, actions and picture depend on the numeric message type. On boot, the push
 * service is started when hasAndroidMarket reports false.
 */
package com.brilavel.dealer;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PushReceiver extends BroadcastReceiver {
    /**
     * Name of the SharedPreferences file in which handleRegistration stores the id under
     * registrationKeyName.
     */
    private static String sharedPrefsName = "";
    private static String registrationKeyName = "registrationKey";

    /**
     * Opens the URL, decodes the response stream into a bitmap and returns it. Any failure is
     * logged and null is returned, and the caller passes that on to bigPicture.
     */
    private Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();

            InputStream input = connection.getInputStream();

            return BitmapFactory.decodeStream(input);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showPushNotification(final Context context, Intent intent) {
        int currentapiVersion = Build.VERSION.SDK_INT;

        // Any of these extras may be null. Later code checks type and image for null but splits
        // message for types 3, 4, 6 and 101.
        String type	 = intent.getExtras().getString("messageType"), 
            message	 = intent.getExtras().getString("message"), 
            image		 = intent.getExtras().getString("image"), 
            category 	 = intent.getExtras().getString("category");

        System.out.println("Push message received: " + message);
        System.out.println("Push type: " + type);
        System.out.println("Is running: "+ DealerApplicationStub.isRunning());
        if (DealerApplicationStub.isRunning()) {
            PushNotifier app = DealerApplicationStub.getAppInstance();
            if (app instanceof com.codename1.push.PushCallback) {

                // Set before the runnable is queued, so the app can read the message type when
                // push is called.
                com.codename1.ui.Display.getInstance().setProperty("pushType", type);

                com.codename1.ui.Display.getInstance().callSerially(new Runnable() {
                    @Override
                    public void run() {
                        com.codename1.impl.android.AndroidImplementation.initPushContent(message,image,type,category, context);

                        // Types 3 and 6 carry two parts joined by ';' and each part is pushed, so
                        // "a;b" gives push("a") then push("b"). Type 101 is "<badge> <text>", so
                        // "5 Hello" pushes "Hello". Any other type pushes the whole message.
                        if(type != null && type.length() != 0 && (Integer.parseInt(type) == 3 || Integer.parseInt(type) == 6))
                        {
                            String[] messages = message.split(";");
                            app.push(messages[0]);
                            app.push(messages[1]);
                        }
                        else if("101".equals(type))
                        {
                            app.push(message.substring(message.indexOf(" ") + 1));
                        }
                        else
                        {
                            app.push(message);
                        }
                    }
                });
            }
        }

        // While the activity is not resumed, the message is stored as pending and shown as a
        // system notification.
        if(!DealerApplicationStub.isRunning()){
            int badgeNumber = -1;

            com.codename1.impl.android.AndroidImplementation.appendNotification(type,message,image,category, context);

            if("101".equals(type))
            {
                // For type 101, the number before the first space becomes the badge, so "5 Hello"
                // gives badgeNumber 5.
                badgeNumber = Integer.parseInt(message.substring(0, message.indexOf(" ")));
            }

            // Numeric types of 2 or more other than 3, 4, 5, 6 and 101 are stored but not shown. A
            // null or empty type, 0 and 1 continue; for example, "7" returns here.
            if(type != null && type.length() != 0 && Integer.parseInt(type) >= 2 && !type.equals("3") && !type.equals("4") && !type.equals("5") && !type.equals("6") && !type.equals("101")){
                return;
            }
            String ticker = "";
            if("101".equals(type))
            {
                ticker = message.substring(message.indexOf(" ") + 1);
            }
            else
            {
                ticker = message;
            }

            // For types 3 and 6, only the first ';' part is used as the ticker.
            if(type != null && type.length() != 0 && (Integer.parseInt(type) == 3 || Integer.parseInt(type) == 6))
            {
                String[] parts = message.split(";");
                ticker = parts[0];
            }

            String title = "Sales Partner";

            // Type 4 is "Title;Body": "Alert;Hi" gives the title "Alert" and the ticker "Hi".
            if(type != null && type.length() != 0 && Integer.parseInt(type) == 4)
            {
                String[] parts = message.split(";");
                title = parts[0];
                ticker = parts[1];
            }

            final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent myIntent = new Intent(context, DealerApplicationStub.class);
            // Tapping opens the activity, whose onResume delivers pending pushes through
            // firePendingPushes.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,0,myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);


            Bitmap icon = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.ic_stat_onesignal_default)).getBitmap();

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)	
                .setSmallIcon(R.drawable.skid2)
                .setLargeIcon(icon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setTicker(ticker);

            // Types 5 and 6 are silent; every other type, including a null or empty one, plays the
            // default notification sound.
            if(type == null || type.length() == 0 || (Integer.parseInt(type) != 5 && Integer.parseInt(type) != 6))
            {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }

            if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP){
                builder.setCategory("Notification");
            }

            com.codename1.impl.android.AndroidImplementation.setNotificationChannel(nm,builder, context);

            String[] pendingPushes = com.codename1.impl.android.AndroidImplementation.getPendingPush(type, context);

            int pendingCount = pendingPushes.length;

            // A single pending message is shown as plain text, and several are listed as inbox
            // lines.
            if(pendingCount == 1)
            {
                builder.setContentText(pendingPushes[0]);
            }
            else
            {	  
                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                for(int i = 0; i < pendingPushes.length;i++)
                {
                    inboxStyle.addLine(pendingPushes[i]);
                }
                builder.setStyle(inboxStyle);
            }

            // The count is the type 101 badge when one was parsed, and otherwise the number of
            // pending messages; for example, three pending messages without a badge show 3.
            if(currentapiVersion >= Build.VERSION_CODES.LOLLIPOP_MR1)
            {
                if(badgeNumber >=0)
                {
                    builder.setNumber(badgeNumber);
                }
                else
                {
                    builder.setNumber(pendingCount);
                }
            }

            // Actions and the big picture are attached only when exactly one message is pending.
            if(category != null && pendingCount == 1)
            {
                try{
                    com.codename1.impl.android.AndroidImplementation.addActionsToNotification(null,category,builder,myIntent, context);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(image != null && pendingCount == 1)
            {
                // The image is downloaded on a background thread because Android forbids network
                // access on the main thread, and the notification is posted once the download
                // ends.
                AsyncTask.execute(new Runnable() {
                    @Override 
                    public void run() {

                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                        bigPictureStyle.bigPicture(downloadBitmap(image));
                        builder.setStyle(bigPictureStyle);
                        // Every notification uses id 1, so each new one replaces the previous one.
                        nm.notify(1, builder.build());
                    }                        
                });
            }
            else
            {
                nm.notify(1, builder.build());
            }
        }
    }

    public String xorDecode(String encoded) {
      return com.codename1.io.Util.xorDecode(encoded);
    }

    /**
     * An error is reported to the app. Otherwise an "unregistered" extra is only logged, and a
     * registration id is saved, registered on the server and reported.
     */
    private void handleRegistration(Context context, Intent intent) {
        final String registrationId = intent.getStringExtra("registration_id");
        System.out.println("Push handleRegistration() received: "+registrationId);

        String error = intent.getStringExtra("error");
        if (error != null) {

            System.out.println("Push handleRegistration() error: "+error);
            final PushNotifier app = DealerApplicationStub.getAppInstance();
            if (app instanceof com.codename1.push.PushCallback) {
                com.codename1.ui.Display.getInstance().callSerially(new Runnable() {
                    @Override
                    public void run() {
                        app.pushRegistrationError(error, 0);
                    }
                });
            }

        } else {
            String unregistered = intent.getStringExtra("unregistered");
            if (unregistered != null) {
                System.out.println("Push deregistered!");

            } else {
                if (registrationId != null) {
                    System.out.println("Push handleRegistration() Sending registration to server!");

                    SharedPreferences.Editor editor =
                        context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE).edit(); 
                    // The id is stored both in this receiver's SharedPreferences and in Codename
                    // One Preferences under "push_key".
                    editor.putString(registrationKeyName, registrationId); 

                    com.codename1.io.Preferences.set("push_key", registrationId);

                    editor.commit(); 
                    com.codename1.impl.CodenameOneImplementation.registerPushOnServer(registrationId, xorDecode("")+"/"+"com.brilavel.dealer", (byte)1, "", "com.brilavel.dealer");
                    final PushNotifier app = DealerApplicationStub.getAppInstance();


                    if (app instanceof com.codename1.push.PushCallback) {
                        // The callback is queued on the EDT, where the app's code runs.
                        com.codename1.ui.Display.getInstance().callSerially(new Runnable() {
                            @Override
                            public void run() {
                                app.registeredForPush(registrationId);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the intent action, and other actions are ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {

            handleRegistration(context, intent);

        } else if(intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {

            showPushNotification(context, intent);

        } else if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
        {
            // The background push service is started only when hasAndroidMarket returns false.
            if(!com.codename1.impl.android.AndroidImplementation.hasAndroidMarket(context)) {
                com.codename1.impl.android.PushNotificationService.startServiceIfRequired(PushNotificationService.class, context);
            }            
        }
    }

}
