/*
 * Context extensions for two system services: connectivity through NotificationHelper, telephony
 * by casting getSystemService, which throws if it returns null.
 */
package app.system

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.platform.NotificationHelper

fun Context.getConnectivityManager(): ConnectivityManager = NotificationHelper.getConnectivityManager(this)

val Context.telephonyManager: TelephonyManager
    get() = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
