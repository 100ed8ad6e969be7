/*
 * Stand-in for the Codename One Android port's com.codename1.location.AndroidLocationPlayServiceManager (served only
 * as sources that need the whole Android SDK and Google Play services' fused location): the handset's position comes
 * from the settings (Java system properties) "location.latitude" and "location.longitude", in degrees; with either
 * unset there is no position (getCurrentLocation answers null, a listener hears OUT_OF_SERVICE).
 */
package com.codename1.location;

import com.codename1.impl.android.LifecycleListener;
import com.codename1.ui.Display;

import java.io.IOException;

public class AndroidLocationPlayServiceManager extends LocationManager implements LifecycleListener {
    private static AndroidLocationPlayServiceManager instance;

    public static synchronized AndroidLocationPlayServiceManager getInstance() {
        if (instance == null) {
            instance = new AndroidLocationPlayServiceManager();
        }
        return instance;
    }

    @Override
    public Location getCurrentLocation() throws IOException {
        String lat = System.getProperty("location.latitude");
        String lon = System.getProperty("location.longitude");
        if (lat == null || lon == null) {
            setStatus(OUT_OF_SERVICE);
            return null;
        }
        Location l = new Location();
        try {
            l.setLatitude(Double.parseDouble(lat));
            l.setLongitude(Double.parseDouble(lon));
        } catch (NumberFormatException e) {
            throw new IOException("bad position setting: " + lat + "," + lon);
        }
        l.setTimeStamp(System.currentTimeMillis());
        l.setStatus(AVAILABLE);
        setStatus(AVAILABLE);
        return l;
    }

    @Override
    public Location getLastKnownLocation() {
        try {
            return getCurrentLocation();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void bindListener() {
        Display.getInstance().callSerially(new Runnable() {
            @Override
            public void run() {
                LocationListener l = getLocationListener();
                if (l == null) {
                    return;
                }
                Location loc = getLastKnownLocation();
                if (loc == null) {
                    l.providerStateChanged(OUT_OF_SERVICE);
                } else {
                    l.locationUpdated(loc);
                }
            }
        });
    }

    @Override
    protected void clearListener() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
