/*
 * Looks up five Android system services by their Context constant and casts each result to its
 * manager type. Each getter is @JvmStatic on an object, so Java callers reach it as a plain static
 * method.
 */
package app.platform

import android.app.NotificationManager
import android.content.Context
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.os.Vibrator
import android.telephony.TelephonyManager

/**
 * The system services the app reads, from any context.
 */
object NotificationHelper {

    @JvmStatic
    fun getConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @JvmStatic
    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @JvmStatic
    fun getTelephonyManager(context: Context): TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    @JvmStatic
    fun getSensorManager(context: Context): SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * VIBRATOR_SERVICE is deprecated from API 31 in favour of VibratorManager, and the annotation
     * silences that warning.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVibrator(context: Context): Vibrator =
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}
