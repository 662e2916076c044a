/*
 * Each helper reads one fact about the device or its network from an Android system service or the
 * package manager, and nothing keeps state, so calls may come in any order.
 */
package com.yandex.passport.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.Locale

/**
 * Facts about the device and its network, read from the system services.
 */
object ConnectivityUtils {

    /**
     * Reads the ANDROID_ID secure setting, which Settings.Secure.getString gives as null when it
     * is absent.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * The first locale of the current configuration, the user's top preferred one.
     */
    @JvmStatic
    fun locale(context: Context): Locale = context.resources.configuration.locales[0]

    /** The name of the mobile network operator, or "" without a telephony service. */
    @JvmStatic
    fun cellProvider(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName.orEmpty()

    /**
     * Unlike appVersionName, a NameNotFoundException propagates here, and "" comes back only when
     * versionName is null.
     */
    @JvmStatic
    fun versionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /**
     * Gives true only when a connectivity service exists, there is an active network, and that
     * network reports the internet capability; NET_CAPABILITY_VALIDATED is not checked.
     */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Any status other than SUCCESS, such as services missing or out of date, reads as false.
     */
    @JvmStatic
    fun hasGoogleServices(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
