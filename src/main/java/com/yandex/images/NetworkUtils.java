/*
 * Maps Android's connectivity type and mobile subtype onto a coarse ConnectionStrength.
 * fromNetworkInfo picks a value by transport and hands mobile networks to fromMobileSubtype, which
 * groups radio technologies into 2G, 3G and 4G. Anything the switches do not list becomes UNKNOWN.
 * UNKNOWN is kept apart from NONE, which means there is no connected network.
 */
package com.yandex.images;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Classifies the active network. */
public final class NetworkUtils {

    public enum ConnectionStrength {
        NONE,
        MOBILE_2G,
        MOBILE_3G,
        MOBILE_4G,
        ETHERNET,
        WIRELESS,
        UNKNOWN
    }

    private NetworkUtils() {
    }

    /** A missing or disconnected network is NONE. */
    static ConnectionStrength fromNetworkInfo(NetworkInfo info) {
        // Both null info and a network that exists but is not connected give NONE.
        if (info == null || !info.isConnected()) return ConnectionStrength.NONE;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            // WiMAX counts as wireless together with Wi-Fi.
            case ConnectivityManager.TYPE_WIMAX:
                return ConnectionStrength.WIRELESS;
            case ConnectivityManager.TYPE_ETHERNET:
                return ConnectionStrength.ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                // For mobile networks the strength comes from the radio subtype, not from the
                // transport.
                return fromMobileSubtype(info.getSubtype());
            default:
                return ConnectionStrength.UNKNOWN;
        }
    }

    private static ConnectionStrength fromMobileSubtype(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return ConnectionStrength.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return ConnectionStrength.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // 5G NR is grouped with LTE as the top mobile class.
            case TelephonyManager.NETWORK_TYPE_NR:
                return ConnectionStrength.MOBILE_4G;
            // New or unlisted subtypes fall here instead of being assigned a generation.
            default:
                return ConnectionStrength.UNKNOWN;
        }
    }
}
