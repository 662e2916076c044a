/*
 * Reports connection strength by asking the system connectivity service for the active network and
 * passing it to NetworkUtils.fromNetworkInfo.
 */
package com.yandex.images;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class ConnectivityInfoProvider implements NetworkInfoProvider {
    private final Context context;

    ConnectivityInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * A missing manager and a SecurityException from the lookup both come back as null, so having
     * no access is handled the same way as having no active network.
     */
    private static NetworkInfo getActiveNetwork(ConnectivityManager mgr) {
        if (mgr == null) return null;
        try {
            return mgr.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public NetworkUtils.ConnectionStrength getConnectionStrength() {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return NetworkUtils.fromNetworkInfo(getActiveNetwork(mgr));
    }
}
