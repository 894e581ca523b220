package com.torratix.xiaoshuo.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The active network's state. getNetworkType and getType give the same ConnectivityManager type,
 * so Wi-Fi is ConnectivityManager.TYPE_WIFI (1) for both; -1 when there is no network.
 */
public class NetworkStatus {

    private final ConnectivityManager manager;

    public NetworkStatus(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public int getNetworkType() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    public int getType() {
        return getNetworkType();
    }
}
