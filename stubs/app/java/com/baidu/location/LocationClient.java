// Stand-in for Baidu location (a device that can't be had): reports the position Android's LocationManager has.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * After start() and requestLocation() it reports, once, on the main thread, the newest last known
 * position of the network provider (and of GPS when the option opens it), with the city from
 * android.location.Geocoder when it answers, else from the location's extras ("city"), else null;
 * null instead of a location when no provider knows one. A stopped client reports nothing.
 */
public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started, pending;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        report();
    }

    public void requestLocation() {
        if (started) report();
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
    }

    private void report() {
        if (pending) return;
        pending = true;
        final boolean gps = option.openGps;
        new Thread(() -> {
            final BDLocation location = locate(gps);
            main.post(() -> {
                pending = false;
                if (!started) return;
                for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
            });
        }).start();
    }

    private BDLocation locate(boolean gps) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        Location best = null;
        String[] providers = gps ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        for (String p : providers) {
            try {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (RuntimeException e) {
                // no permission or no such provider
            }
        }
        // With no known position the listeners get null here, while Baidu's client hands over a
        // BDLocation carrying an error location type.
        if (best == null) return null;
        return new BDLocation(best.getLatitude(), best.getLongitude(), city(best));
    }

    private String city(Location l) {
        try {
            if (Geocoder.isPresent()) {
                List<Address> list = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(l.getLatitude(), l.getLongitude(), 1);
                if (list != null && !list.isEmpty() && list.get(0).getLocality() != null) {
                    return list.get(0).getLocality();
                }
            }
        } catch (Exception e) {
            // the geocoder did not answer
        }
        Bundle extras = l.getExtras();
        return extras != null ? extras.getString("city") : null;
    }
}
