/*
 * Gets the device location through the platform LocationManager, first handing over the last known
 * fix and then streaming updates to a single OnLocationResultListener. getInstance keeps one
 * shared object. getLngAndLat picks a provider, checks permission and registers the shared
 * locationListener, which forwards each update to the current listener. stopLocation ends updates
 * and drops both the manager and the listener, while removeListener only unregisters updates.
 */
package com.eldaria.as_pet_club.local;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.List;

public class GPSUtils {
    private static GPSUtils instance;
    private LocationManager locationManager;
    private Context mContext;
    private OnLocationResultListener mOnLocationListener;

    private GPSUtils(Context context) {
        mContext = context;

    }

    public static GPSUtils getInstance(Context context) {
        // The first caller's Context is kept for the life of the process; later calls get the same
        // object and their argument is ignored.
        if (instance == null)
            instance = new GPSUtils(context);
        return instance;
    }

    public void getLngAndLat(OnLocationResultListener onLocationListener) {
    // The listener is set before any check, so even an early return still replaces the previous
    // listener.
    mOnLocationListener=onLocationListener;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // getProviders(true) lists only enabled providers. GPS is preferred over network; with
        // neither, the location settings screen opens and the listener is never called.
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            mContext.startActivity(intent);
            return;
        }
        // Without fine or coarse permission the method returns quietly: nothing is delivered and
        // no updates are requested.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The cached fix can be null, for example right after boot; in that case only later
        // updates reach the listener.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            if (mOnLocationListener != null){
                mOnLocationListener.onLocationResult(location);
            }
        }
        // Updates come at most every 3000 ms and only after moving at least 1 metre, through
        // OnLocationChange.
        // A listener that called stopLocation on the cached fix wants no updates.
        if (locationManager != null)
            locationManager.requestLocationUpdates(provider, 3000, 1.0f, locationListener);
    }

    public void removeListener() {
        // Before getLngAndLat or after stopLocation there are no updates to remove.
        if (locationManager != null)
            locationManager.removeUpdates(locationListener);
    }

    // Stops location updates and drops the listener.
    public void stopLocation(){
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            // Nulling the manager turns removeListener and a second stop into no-ops until
            // getLngAndLat fetches the manager again.
            locationManager=null;
        }
        if (mOnLocationListener!=null){
            mOnLocationListener=null;
        }

    }
    /**
     * Shared by every getLngAndLat call, so registering again replaces the earlier request instead
     * of adding a second one.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if(mOnLocationListener!=null){
                mOnLocationListener.OnLocationChange(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * define locating callbacks
     */
    public interface OnLocationResultListener {
        void onLocationResult(Location location);
        void OnLocationChange(Location location);
    }
}
