/*
 * Stand-in for the Codename One Android port's com.codename1.impl.android.AndroidImplementation (the port is served
 * only as sources that need the whole Android SDK and Play services). A headless CodenameOneImplementation over
 * Android: startContext installs it with ImplementationFactory and runs Display.init once; every later call points it
 * at the context it is given (each context has its own data folder). Storage, Preferences and FileSystemStorage are
 * files in the context's files folder, databases are SQLite (AndroidDatabase) in its database folder, network is
 * HttpURLConnection. Display.getProperty answers a Java system property of the same name when one is set (that is
 * how settings reach the app); "cn1_push_prefix" is "gcm" where Google Play is installed; getUdid is the handset's
 * ANDROID_ID. Graphics draw nothing: a
 * 720x1280 screen, fixed font metrics, images backed by int[], form transitions without animation.
 * There is no user to answer a dialog: a Dialog that becomes current with a back command has that command pressed
 * at once, as the back key would (Dialog.show(title, text, ok, cancel) answers cancel, or ok when it is the only
 * command); other dialogs (InfiniteProgress, modeless ones) stay until the app disposes them.
 * The push statics keep pending pushes in SharedPreferences and create the notification channel from the
 * android.NotificationChannel.* properties.
 */
package com.codename1.impl.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.codename1.db.Database;
import com.codename1.impl.CodenameOneImplementation;
import com.codename1.impl.ImplementationFactory;
import com.codename1.io.Log;
import com.codename1.io.Preferences;
import com.codename1.io.Storage;
import com.codename1.io.Util;
import com.codename1.l10n.L10NManager;
import com.codename1.location.AndroidLocationPlayServiceManager;
import com.codename1.location.LocationManager;
import com.codename1.push.PushAction;
import com.codename1.push.PushActionCategory;
import com.codename1.push.PushActionsProvider;
import com.codename1.push.PushCallback;
import com.codename1.push.PushContent;
import com.codename1.ui.Command;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.Font;
import com.codename1.ui.Form;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.animations.Transition;
import com.codename1.ui.events.ActionEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AndroidImplementation extends CodenameOneImplementation {
    /** SharedPreferences holding the properties the push service and receiver read while CN1 is not running. */
    static final String SERVICE_PROPERTIES = "CN1$AndroidServiceProperties";
    private static final String PENDING_PUSHES = "CN1$AndroidPendingNotifications";
    private static final String[] SERVICE_PROPERTY_KEYS = {
        "android.NotificationChannel.id", "android.NotificationChannel.name", "android.NotificationChannel.description",
        "android.NotificationChannel.importance", "android.NotificationChannel.enableLights",
        "android.NotificationChannel.lightColor", "android.NotificationChannel.enableVibration",
        "android.NotificationChannel.vibrationPattern", "android.NotificationChannel.soundUri"
    };
    private static final int DISPLAY_WIDTH = 720;
    private static final int DISPLAY_HEIGHT = 1280;

    private static volatile Context context;
    private static PushActionsProvider actionsProvider;

    private final NativeGraphics screen = new NativeGraphics(DISPLAY_WIDTH, DISPLAY_HEIGHT);

    /**
     * Starts CN1 on the given context (the activity, or any context in a test): the first call installs this
     * implementation and initialises Display, every call points the implementation at the context. When the
     * context's files folder is not the one before, what CN1 cached from the old folder (Storage objects,
     * Preferences) is dropped.
     */
    public static void startContext(Context ctx) {
        synchronized (AndroidImplementation.class) {
            Context old = context;
            context = ctx;
            if (!Display.isInitialized()) {
                ImplementationFactory.setInstance(new ImplementationFactory() {
                    @Override
                    public Object createImplementation() {
                        return new AndroidImplementation();
                    }
                });
                Display.init(ctx);
            } else if (old == null || !old.getFilesDir().equals(ctx.getFilesDir())) {
                Storage.getInstance().clearCache();
                Preferences.setPreferencesLocation(Preferences.getPreferencesLocation());
            }
        }
    }

    /**
     * The activity is going away: keep its application context for storage and drop the activity.
     */
    public static void stopContext(Context ctx) {
        synchronized (AndroidImplementation.class) {
            if (context == ctx) {
                context = ctx.getApplicationContext();
            }
        }
    }

    private static Context getContext() {
        Context c = context;
        if (c == null) {
            throw new IllegalStateException("AndroidImplementation.startContext was not called");
        }
        return c;
    }

    @Override
    public void init(Object m) {
        // startContext has set the context
    }

    @Override
    public String getPlatformName() {
        return "and";
    }

    @Override
    public String getProperty(String key, String defaultValue) {
        String v = System.getProperty(key);
        if (v != null) {
            return v;
        }
        if ("cn1_push_prefix".equals(key) && hasAndroidMarket(getContext())) {
            // the push key's prefix (Push.getPushKey): Google's push service
            return "gcm";
        }
        return defaultValue;
    }

    /** The handset's id (Settings.Secure.ANDROID_ID), as the port answers it on a device. */
    @Override
    public String getUdid() {
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public L10NManager getLocalizationManager() {
        Locale l = getContext().getResources().getConfiguration().getLocales().get(0);
        return new L10NManager(l.getLanguage(), l.getCountry()) {
        };
    }

    @Override
    public LocationManager getLocationManager() {
        return AndroidLocationPlayServiceManager.getInstance();
    }

    @Override
    public void setCurrentForm(Form f) {
        super.setCurrentForm(f);
        if (f instanceof Dialog && f.getBackCommand() != null) {
            final Dialog d = (Dialog) f;
            final Command back = d.getBackCommand();
            Display.getInstance().callSerially(new Runnable() {
                @Override
                public void run() {
                    if (Display.getInstance().getCurrent() == d) {
                        Log.p("Dialog \"" + d.getTitle() + "\" answered with its back command \"" + back.getCommandName() + "\"");
                        d.dispatchCommand(back, new ActionEvent(back, ActionEvent.Type.Command));
                    }
                }
            });
        }
    }

    // ---- screen and keys: headless ----

    /**
     * Nothing is drawn, so a form change is not animated: every transition becomes an empty one.
     */
    @Override
    public Transition getNativeTransition(Transition t) {
        Transition empty = CommonTransitions.createEmpty();
        empty.init(t.getSource(), t.getDestination());
        return empty;
    }

    @Override
    public int getDisplayWidth() {
        return DISPLAY_WIDTH;
    }

    @Override
    public int getDisplayHeight() {
        return DISPLAY_HEIGHT;
    }

    @Override
    public void editString(com.codename1.ui.Component cmp, int maxSize, int constraint, String text, int initiatingKeycode) {
    }

    @Override
    public void flushGraphics(int x, int y, int width, int height) {
    }

    @Override
    public void flushGraphics() {
    }

    @Override
    public int getSoftkeyCount() {
        return 0;
    }

    @Override
    public int[] getSoftkeyCode(int index) {
        return new int[0];
    }

    @Override
    public int getClearKeyCode() {
        return -8;
    }

    @Override
    public int getBackspaceKeyCode() {
        return -8;
    }

    @Override
    public int getBackKeyCode() {
        return -11;
    }

    @Override
    public int getGameAction(int keyCode) {
        return 0;
    }

    @Override
    public int getKeyCode(int gameAction) {
        return 0;
    }

    @Override
    public boolean isTouchDevice() {
        return true;
    }

    // ---- images: int[] pixels ----

    static final class NativeImage {
        final int width;
        final int height;
        final int[] rgb;

        NativeImage(int width, int height, int[] rgb) {
            this.width = width;
            this.height = height;
            this.rgb = rgb;
        }
    }

    static final class NativeGraphics {
        int clipX;
        int clipY;
        int clipW;
        int clipH;
        int color;
        int alpha = 255;

        NativeGraphics(int width, int height) {
            clipW = width;
            clipH = height;
        }
    }

    static final class NativeFont {
        final int height;

        NativeFont(int height) {
            this.height = height;
        }

        int charWidth() {
            return height / 2;
        }
    }

    @Override
    public void getRGB(Object nativeImage, int[] arr, int offset, int x, int y, int width, int height) {
        NativeImage img = (NativeImage) nativeImage;
        for (int row = 0; row < height; row++) {
            System.arraycopy(img.rgb, (y + row) * img.width + x, arr, offset + row * width, width);
        }
    }

    @Override
    public Object createImage(int[] rgb, int width, int height) {
        int[] copy = new int[width * height];
        System.arraycopy(rgb, 0, copy, 0, copy.length);
        return new NativeImage(width, height, copy);
    }

    @Override
    public Object createImage(String path) throws IOException {
        InputStream i = getResourceAsStream(getClass(), path);
        if (i == null) {
            throw new IOException("no image " + path);
        }
        try {
            return createImage(i);
        } finally {
            i.close();
        }
    }

    @Override
    public Object createImage(InputStream i) throws IOException {
        byte[] b = Util.readInputStream(i);
        return createImage(b, 0, b.length);
    }

    @Override
    public Object createImage(byte[] bytes, int offset, int len) {
        Bitmap b = BitmapFactory.decodeByteArray(bytes, offset, len);
        if (b == null) {
            throw new IllegalArgumentException("not an image");
        }
        int[] rgb = new int[b.getWidth() * b.getHeight()];
        b.getPixels(rgb, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new NativeImage(b.getWidth(), b.getHeight(), rgb);
    }

    @Override
    public Object createMutableImage(int width, int height, int fillColor) {
        int[] rgb = new int[width * height];
        java.util.Arrays.fill(rgb, fillColor);
        return new NativeImage(width, height, rgb);
    }

    @Override
    public int getImageWidth(Object i) {
        return ((NativeImage) i).width;
    }

    @Override
    public int getImageHeight(Object i) {
        return ((NativeImage) i).height;
    }

    @Override
    public Object scale(Object nativeImage, int width, int height) {
        // Samples the nearest pixel by integer division, whereas the port rescales a Bitmap.
        // Halving a 4-pixel row keeps source columns 0 and 2.
        NativeImage img = (NativeImage) nativeImage;
        int[] rgb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rgb[y * width + x] = img.rgb[(y * img.height / height) * img.width + x * img.width / width];
            }
        }
        return new NativeImage(width, height, rgb);
    }

    // ---- graphics: state is kept, nothing is drawn ----

    @Override
    public Object getNativeGraphics() {
        return screen;
    }

    @Override
    public Object getNativeGraphics(Object image) {
        NativeImage img = (NativeImage) image;
        return new NativeGraphics(img.width, img.height);
    }

    @Override
    public int getColor(Object graphics) {
        return ((NativeGraphics) graphics).color;
    }

    @Override
    public void setColor(Object graphics, int rgb) {
        ((NativeGraphics) graphics).color = rgb & 0xffffff;
    }

    @Override
    public void setAlpha(Object graphics, int alpha) {
        ((NativeGraphics) graphics).alpha = alpha;
    }

    @Override
    public int getAlpha(Object graphics) {
        return ((NativeGraphics) graphics).alpha;
    }

    @Override
    public void setNativeFont(Object graphics, Object font) {
    }

    @Override
    public int getClipX(Object graphics) {
        return ((NativeGraphics) graphics).clipX;
    }

    @Override
    public int getClipY(Object graphics) {
        return ((NativeGraphics) graphics).clipY;
    }

    @Override
    public int getClipWidth(Object graphics) {
        return ((NativeGraphics) graphics).clipW;
    }

    @Override
    public int getClipHeight(Object graphics) {
        return ((NativeGraphics) graphics).clipH;
    }

    @Override
    public void setClip(Object graphics, int x, int y, int width, int height) {
        NativeGraphics g = (NativeGraphics) graphics;
        g.clipX = x;
        g.clipY = y;
        g.clipW = width;
        g.clipH = height;
    }

    @Override
    public void clipRect(Object graphics, int x, int y, int width, int height) {
        NativeGraphics g = (NativeGraphics) graphics;
        int x2 = Math.min(g.clipX + g.clipW, x + width);
        int y2 = Math.min(g.clipY + g.clipH, y + height);
        g.clipX = Math.max(g.clipX, x);
        g.clipY = Math.max(g.clipY, y);
        g.clipW = Math.max(0, x2 - g.clipX);
        g.clipH = Math.max(0, y2 - g.clipY);
    }

    @Override
    public void resetAffine(Object nativeGraphics) {
    }

    @Override
    public void drawLine(Object graphics, int x1, int y1, int x2, int y2) {
    }

    @Override
    public void fillRect(Object graphics, int x, int y, int width, int height) {
    }

    @Override
    public void drawRect(Object graphics, int x, int y, int width, int height) {
    }

    @Override
    public void drawRoundRect(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight) {
    }

    @Override
    public void fillRoundRect(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight) {
    }

    @Override
    public void fillArc(Object graphics, int x, int y, int width, int height, int startAngle, int arcAngle) {
    }

    @Override
    public void drawArc(Object graphics, int x, int y, int width, int height, int startAngle, int arcAngle) {
    }

    @Override
    public void drawString(Object graphics, String str, int x, int y) {
    }

    @Override
    public void drawImage(Object graphics, Object img, int x, int y) {
    }

    @Override
    public void drawRGB(Object graphics, int[] rgbData, int offset, int x, int y, int w, int h, boolean processAlpha) {
    }

    // ---- fonts: fixed metrics ----

    @Override
    public Object getDefaultFont() {
        return createFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    @Override
    public Object createFont(int face, int style, int size) {
        // Face and style are ignored, and only the size picks the height: small gives 16, large 28
        // and anything else 22. The port builds an Android typeface from all three.
        return new NativeFont(size == Font.SIZE_SMALL ? 16 : size == Font.SIZE_LARGE ? 28 : 22);
    }

    @Override
    public boolean isTrueTypeSupported() {
        return true;
    }

    @Override
    public boolean isNativeFontSchemeSupported() {
        return true;
    }

    @Override
    public Object loadTrueTypeFont(String fontName, String fileName) {
        return getDefaultFont();
    }

    @Override
    public Object deriveTrueTypeFont(Object font, float size, int weight) {
        // The weight is ignored and the size is rounded to at least 1, so 13.6 gives 14.
        return new NativeFont(Math.max(1, Math.round(size)));
    }

    @Override
    public int charsWidth(Object nativeFont, char[] ch, int offset, int length) {
        // Each character counts as half the font height, for example 11 pixels at medium, so "abc"
        // is 33 wide. The port measures real glyphs with Android's Paint.
        return length * font(nativeFont).charWidth();
    }

    @Override
    public int stringWidth(Object nativeFont, String str) {
        return str.length() * font(nativeFont).charWidth();
    }

    @Override
    public int charWidth(Object nativeFont, char ch) {
        return font(nativeFont).charWidth();
    }

    @Override
    public int getHeight(Object nativeFont) {
        return font(nativeFont).height;
    }

    private NativeFont font(Object nativeFont) {
        return nativeFont instanceof NativeFont ? (NativeFont) nativeFont : (NativeFont) getDefaultFont();
    }

    // ---- network: HttpURLConnection ----

    @Override
    public Object connect(String url, boolean read, boolean write) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoInput(read);
        c.setDoOutput(write);
        c.setUseCaches(false);
        c.setInstanceFollowRedirects(false);
        return c;
    }

    @Override
    public void setHeader(Object connection, String key, String val) {
        ((HttpURLConnection) connection).setRequestProperty(key, val);
    }

    @Override
    public void setPostRequest(Object connection, boolean p) {
        try {
            ((HttpURLConnection) connection).setRequestMethod(p ? "POST" : "GET");
        } catch (java.net.ProtocolException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean shouldWriteUTFAsGetBytes() {
        return true;
    }

    @Override
    public int getContentLength(Object connection) {
        return ((HttpURLConnection) connection).getContentLength();
    }

    @Override
    public OutputStream openOutputStream(Object connection) throws IOException {
        if (connection instanceof String) {
            return new FileOutputStream(file((String) connection));
        }
        return ((HttpURLConnection) connection).getOutputStream();
    }

    @Override
    public OutputStream openOutputStream(Object connection, int offset) throws IOException {
        File f = file((String) connection);
        RandomAccessFile r = new RandomAccessFile(f, "rw");
        try {
            r.setLength(offset);
        } finally {
            r.close();
        }
        return new FileOutputStream(f, true);
    }

    @Override
    public InputStream openInputStream(Object connection) throws IOException {
        if (connection instanceof String) {
            return new FileInputStream(file((String) connection));
        }
        HttpURLConnection c = (HttpURLConnection) connection;
        if (c.getResponseCode() >= 400) {
            InputStream err = c.getErrorStream();
            return err != null ? err : new ByteArrayInputStream(new byte[0]);
        }
        return c.getInputStream();
    }

    @Override
    public int getResponseCode(Object connection) throws IOException {
        return ((HttpURLConnection) connection).getResponseCode();
    }

    @Override
    public String getResponseMessage(Object connection) throws IOException {
        return ((HttpURLConnection) connection).getResponseMessage();
    }

    @Override
    public String getHeaderField(String name, Object connection) throws IOException {
        return ((HttpURLConnection) connection).getHeaderField(name);
    }

    @Override
    public String[] getHeaderFieldNames(Object connection) throws IOException {
        List<String> names = new ArrayList<String>();
        for (String k : ((HttpURLConnection) connection).getHeaderFields().keySet()) {
            if (k != null) {
                names.add(k);
            }
        }
        return names.toArray(new String[names.size()]);
    }

    @Override
    public String[] getHeaderFields(String name, Object connection) throws IOException {
        for (Map.Entry<String, List<String>> e : ((HttpURLConnection) connection).getHeaderFields().entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) {
                return e.getValue().toArray(new String[e.getValue().size()]);
            }
        }
        return null;
    }

    // ---- Storage: files in the context's files folder ----

    private static File storageFile(String name) {
        return new File(getContext().getFilesDir(), name);
    }

    @Override
    public void deleteStorageFile(String name) {
        storageFile(name).delete();
    }

    @Override
    public OutputStream createStorageOutputStream(String name) throws IOException {
        return new FileOutputStream(storageFile(name));
    }

    @Override
    public InputStream createStorageInputStream(String name) throws IOException {
        return new FileInputStream(storageFile(name));
    }

    @Override
    public boolean storageFileExists(String name) {
        return storageFile(name).isFile();
    }

    @Override
    public String[] listStorageEntries() {
        List<String> names = new ArrayList<String>();
        File[] files = getContext().getFilesDir().listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    names.add(f.getName());
                }
            }
        }
        return names.toArray(new String[names.size()]);
    }

    // ---- FileSystemStorage: paths (file: URLs or plain) under the context's files folder ----

    /** A "file:" URL names an absolute path: the slashes after "file:" count as one ("file://data/x" is /data/x). */
    private static File file(String path) {
        if (path.startsWith("file:")) {
            path = "/" + path.substring(5).replaceFirst("^/+", "");
        }
        return new File(path);
    }

    @Override
    public String[] listFilesystemRoots() {
        return new String[]{"file://" + getContext().getFilesDir().getAbsolutePath() + "/"};
    }

    @Override
    public String[] listFiles(String directory) throws IOException {
        String[] names = file(directory).list();
        if (names == null) {
            throw new IOException("not a directory: " + directory);
        }
        return names;
    }

    @Override
    public long getRootSizeBytes(String root) {
        return file(root).getTotalSpace();
    }

    @Override
    public long getRootAvailableSpace(String root) {
        return file(root).getUsableSpace();
    }

    @Override
    public void mkdir(String directory) {
        file(directory).mkdirs();
    }

    @Override
    public void deleteFile(String file) {
        file(file).delete();
    }

    @Override
    public boolean isHidden(String file) {
        return file(file).getName().startsWith(".");
    }

    @Override
    public void setHidden(String file, boolean h) {
    }

    @Override
    public long getFileLength(String file) {
        File f = file(file);
        return f.exists() ? f.length() : -1;
    }

    @Override
    public boolean isDirectory(String file) {
        return file(file).isDirectory();
    }

    @Override
    public boolean exists(String file) {
        return file(file).exists();
    }

    @Override
    public void rename(String file, String newName) {
        File f = file(file);
        f.renameTo(new File(f.getParentFile(), newName));
    }

    @Override
    public char getFileSystemSeparator() {
        return '/';
    }

    // ---- databases: SQLite in the context's database folder ----

    @Override
    public Database openOrCreateDB(String databaseName) throws IOException {
        try {
            return new AndroidDatabase(getContext().openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null));
        } catch (RuntimeException e) {
            throw new IOException(e.toString(), e);
        }
    }

    @Override
    public boolean existsDB(String databaseName) {
        return getContext().getDatabasePath(databaseName).exists();
    }

    // ---- push ----

    /**
     * Keeps the Display properties the push service and receiver need (the notification channel) in
     * SharedPreferences, where they are read while CN1 is not running.
     */
    public static void writeServiceProperties(Context ctx) {
        if (!Display.isInitialized()) {
            return;
        }
        SharedPreferences.Editor e = ctx.getSharedPreferences(SERVICE_PROPERTIES, Context.MODE_PRIVATE).edit();
        for (String key : SERVICE_PROPERTY_KEYS) {
            String v = Display.getInstance().getProperty(key, null);
            if (v == null) {
                e.remove(key);
            } else {
                e.putString(key, v);
            }
        }
        e.commit();
    }

    private static String serviceProperty(Context ctx, String key, String defaultValue) {
        if (Display.isInitialized()) {
            String v = Display.getInstance().getProperty(key, null);
            if (v != null) {
                return v;
            }
        }
        return ctx.getSharedPreferences(SERVICE_PROPERTIES, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Creates the notification channel the android.NotificationChannel.* properties describe and puts the
     * notification on it (Android 8 and later).
     */
    public static void setNotificationChannel(NotificationManager nm, NotificationCompat.Builder builder, Context ctx) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        String id = serviceProperty(ctx, "android.NotificationChannel.id", "cn1-channel");
        NotificationChannel ch = new NotificationChannel(id,
                serviceProperty(ctx, "android.NotificationChannel.name", "Notifications"),
                Integer.parseInt(serviceProperty(ctx, "android.NotificationChannel.importance", "" + NotificationManager.IMPORTANCE_DEFAULT)));
        ch.setDescription(serviceProperty(ctx, "android.NotificationChannel.description", "Remote notifications"));
        ch.enableLights(Boolean.parseBoolean(serviceProperty(ctx, "android.NotificationChannel.enableLights", "false")));
        String lightColor = serviceProperty(ctx, "android.NotificationChannel.lightColor", null);
        if (lightColor != null) {
            ch.setLightColor(Integer.parseInt(lightColor));
        }
        ch.enableVibration(Boolean.parseBoolean(serviceProperty(ctx, "android.NotificationChannel.enableVibration", "false")));
        String pattern = serviceProperty(ctx, "android.NotificationChannel.vibrationPattern", null);
        if (pattern != null) {
            String[] parts = pattern.split(",");
            long[] p = new long[parts.length];
            for (int i = 0; i < parts.length; i++) {
                p[i] = Long.parseLong(parts[i].trim());
            }
            ch.setVibrationPattern(p);
        }
        String sound = serviceProperty(ctx, "android.NotificationChannel.soundUri", null);
        if (sound != null) {
            ch.setSound(Uri.parse(sound), new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        }
        nm.createNotificationChannel(ch);
        builder.setChannelId(id);
    }

    /**
     * Fills PushContent from a received push: type 3 and 6 are "body;metaData", type 4 "title;body", type 2 only
     * metaData, the others a body.
     */
    public static void initPushContent(String message, String image, String messageType, String category, Context ctx) {
        PushContent.reset();
        int type = pushType(messageType);
        String[] parts = message == null ? new String[]{null} : message.split(";", 2);
        if ((type == 3 || type == 6) && parts.length == 2) {
            PushContent.setBody(parts[0]);
            PushContent.setMetaData(parts[1]);
        } else if (type == 4 && parts.length == 2) {
            PushContent.setTitle(parts[0]);
            PushContent.setBody(parts[1]);
        } else if (type == 2) {
            PushContent.setMetaData(message);
        } else {
            PushContent.setBody(message);
        }
        PushContent.setImageUrl(image);
        PushContent.setCategory(category);
        if (messageType != null) {
            PushContent.setType(type);
        }
    }

    private static int pushType(String messageType) {
        try {
            return messageType == null ? 0 : Integer.parseInt(messageType);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONArray pendingPushes(SharedPreferences p) {
        try {
            return new JSONArray(p.getString("pushes", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * Keeps a push that arrived while the app was not running, for the notification (getPendingPush) and for the
     * app's callback once it runs (firePendingPushes).
     */
    public static void appendNotification(String type, String body, String image, String category, Context ctx) {
        synchronized (PENDING_PUSHES) {
            SharedPreferences p = ctx.getSharedPreferences(PENDING_PUSHES, Context.MODE_PRIVATE);
            JSONArray pushes = pendingPushes(p);
            try {
                pushes.put(new JSONObject().put("type", type).put("body", body).put("image", image).put("category", category));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            p.edit().putString("pushes", pushes.toString()).commit();
        }
    }

    /**
     * The text of each pending push as a notification shows it, oldest first: the part before ';' of types 3 and 6,
     * the part after it of type 4 (its title goes to the notification's title), none for type 2 (data only), the
     * whole body otherwise. The given type is that of the push just appended; each pending push is shown by its own
     * type.
     */
    public static String[] getPendingPush(String type, Context ctx) {
        synchronized (PENDING_PUSHES) {
            JSONArray pushes = pendingPushes(ctx.getSharedPreferences(PENDING_PUSHES, Context.MODE_PRIVATE));
            List<String> result = new ArrayList<String>();
            for (int i = 0; i < pushes.length(); i++) {
                JSONObject o = pushes.optJSONObject(i);
                int t = pushType(o.optString("type", null));
                String body = o.optString("body", "");
                String[] parts = body.split(";", 2);
                if ((t == 3 || t == 6) && parts.length == 2) {
                    result.add(parts[0]);
                } else if (t == 4 && parts.length == 2) {
                    result.add(parts[1]);
                } else if (t != 2) {
                    result.add(body);
                }
            }
            return result.toArray(new String[result.size()]);
        }
    }

    /**
     * Hands the pushes kept while the app was not running to its callback on the EDT, oldest first, and forgets them.
     * Types 3 and 6 ("visible;hidden") reach the callback as their two parts.
     */
    public static void firePendingPushes(final PushCallback c, final Context ctx) {
        final JSONArray pushes;
        synchronized (PENDING_PUSHES) {
            SharedPreferences p = ctx.getSharedPreferences(PENDING_PUSHES, Context.MODE_PRIVATE);
            pushes = pendingPushes(p);
            p.edit().remove("pushes").commit();
        }
        for (int i = 0; i < pushes.length(); i++) {
            final JSONObject o = pushes.optJSONObject(i);
            Display.getInstance().callSerially(new Runnable() {
                @Override
                public void run() {
                    String type = o.optString("type", null);
                    String body = o.optString("body", null);
                    initPushContent(body, o.optString("image", null), type, o.optString("category", null), ctx);
                    int t = pushType(type);
                    if ((t == 3 || t == 6) && body != null && body.indexOf(';') > -1) {
                        c.push(body.substring(0, body.indexOf(';')));
                        c.push(body.substring(body.indexOf(';') + 1));
                    } else {
                        c.push(body);
                    }
                }
            });
        }
    }

    /**
     * Keeps the app's notification action categories for addActionsToNotification (in this process only).
     */
    public static void installNotificationActionCategories(PushActionsProvider provider) throws IOException {
        actionsProvider = provider;
    }

    /**
     * Adds the actions of the given category to a notification, each opening targetIntent. The categories come from
     * the provider, or when it is null from the one installNotificationActionCategories kept.
     */
    public static void addActionsToNotification(PushActionsProvider provider, String categoryId, NotificationCompat.Builder builder,
            Intent targetIntent, Context ctx) throws IOException {
        if (provider == null) {
            provider = actionsProvider;
        }
        if (provider == null) {
            return;
        }
        int code = 1;
        for (PushActionCategory cat : provider.getPushActionCategories()) {
            if (cat.getId().equals(categoryId)) {
                for (PushAction a : cat.getActions()) {
                    builder.addAction(0, a.getTitle(), PendingIntent.getActivity(ctx, code++, targetIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                }
            }
        }
    }

    /**
     * Whether Google Play (and so its push service) is on the handset.
     */
    public static boolean hasAndroidMarket(Context ctx) {
        try {
            ctx.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
