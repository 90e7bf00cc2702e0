/*
 * Wraps the Baidu location client to get a position fix and hand it to a LocationCallBack.
 * StartLBS checks the network, then builds a high-accuracy client with full address data, starts
 * it and asks for a fix. Its inner listener passes the result or an error message to the callback
 * and then stops the client through stopListener. StartLBSForUp sets up a client the same way with
 * a 2000 ms span but registers MyLocationListener2 instead. Both start methods overwrite the
 * shared mLocationClient field.
 */
package com.eldaria.as_pet_club.lbs;

import android.content.Context;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;

/**
 * LBS services manager
 */
public class LBSManager {
    private Context context;
    public LocationClient mLocationClient = null;

    /**
     * Construction method
     */
    public LBSManager(Context context) {
        this.context = context;
    }

    /**
     * Start locating services
     */
    public void StartLBS(LocationCallBack callBack) {
        // With no network a toast is shown and no client is created, so the callback is never
        // called on this path.
        if (!NetWorkStatus.isNetworkAvailable(context)) {
            Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        } else {
            MyLocationListener mylo = new MyLocationListener(callBack);
            mLocationClient = new LocationClient(context);
            mLocationClient.registerLocationListener(mylo);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOpenGps(true);
            /**
             * Return full address information; coordinates use Baidu's bd09ll system
             */
            option.setAddrType("all");
            option.setCoorType("bd09ll");
            // The 3000 ms span asks for repeated fixes, but MyLocationListener stops the client on
            // the first result it receives.
            option.setScanSpan(3000);
            option.disableCache(false);
            option.setPriority(2);// 设置定位优先级
            option.setIsNeedLocationDescribe(true);
            mLocationClient.setLocOption(option);
            mLocationClient.start();// start locating services
            mLocationClient.requestLocation();
        }
    }

    /**
     * Start locating services with a 2 second scan span
     */
    public void StartLBSForUp(LocationCallBack callBack) {
        if (!NetWorkStatus.isNetworkAvailable(context)) {
            Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        } else {
            MyLocationListener2 mylo = new MyLocationListener2(callBack);
            mLocationClient = new LocationClient(context);
            mLocationClient.registerLocationListener(mylo);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOpenGps(true);
            option.setAddrType("all");
            option.setCoorType("bd09ll");
            option.setScanSpan(2000);
            option.disableCache(false);
            option.setPriority(2);
            mLocationClient.setLocOption(option);
            mLocationClient.start();
            mLocationClient.requestLocation();
        }
    }

    /**
     * Stop locating
     */
    private void stopListener() {
        // Stops only a client that has started and then drops it, so a later call, or a call
        // before any start, does nothing.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    public class MyLocationListener implements BDLocationListener {
        private LocationCallBack back;

        public MyLocationListener(LocationCallBack back) {
            this.back = back;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A non-null fix goes to Success and a null one goes to Fail. If either throws, Fail
            // receives the exception text, so one delivery can reach both methods. Every branch
            // stops the client afterwards.
            try {
                if (location != null) {
                    back.Success(location);
                    stopListener();
                } else {
                    back.Fail("定位失败");
                    stopListener();
                }
            } catch (Exception e) {
                e.printStackTrace();
                back.Fail(e.toString());
                stopListener();
            }
        }

    }

    /**
     * Listener used by StartLBSForUp; it ignores received locations
     */
    public class MyLocationListener2 implements BDLocationListener {
        private LocationCallBack back;

        public MyLocationListener2(LocationCallBack back) {
            this.back = back;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
        }

    }
}
