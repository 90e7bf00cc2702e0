/*
 * Reports whether the active network is connected, using ConnectivityManager.
 */
package com.eldaria.pattonutil1_0.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态 (需要 ACCESS_NETWORK_STATE 权限)
 */
public class NetWorkStatus {
    /** 当前网络已连接 */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as no connection.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
