/*
 * Helpers for storage sizes, permission checks, main-thread assertion, rounding and PendingIntent
 * creation.
 */
package app.util9

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_CANCEL_CURRENT
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_ONE_SHOT
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.os.StatFs
import androidx.core.content.ContextCompat
import java.io.File
import java.math.BigDecimal

/**
 * Integer division truncates: 1536 bytes gives 1.
 */
fun bytesToKb(bytes: Long): Long {
    return bytes / 1024
}

fun File.getAvailableBytes2(): Long = StatFs(path).availableBytes

fun Context.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PERMISSION_GRANTED
}

fun Context.hasAllPermissions(permissions: List<String>): Boolean {
    return permissions.all { hasPermission(it) }
}

/**
 * Sums lengths recursively; listFiles is null for a plain file, so its own length is returned,
 * while an empty directory sums to 0.
 */
fun File.calculateSize(): Long {
    return listFiles()
        ?.map { if (it.isFile) it.length() else it.calculateSize() }
        ?.sum()
        ?: length()
}

fun noop(any: Any? = null) {}

fun assertMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        throw IllegalArgumentException("Must be executed in main thread")
    }
}

/**
 * BigDecimal(Double) keeps the exact binary value, so 2.675, stored slightly below itself, gives
 * 2.67 with two digits.
 */
fun Double.roundTo(digits: Int): Double {
    return BigDecimal(this).setScale(digits, BigDecimal.ROUND_HALF_UP).toDouble()
}

fun Intent.getActivityPendingIntent(
    context: Context,
    flags: Int = FLAG_CANCEL_CURRENT
): PendingIntent {
    // The request code is fixed at 1, so intents that compare equal share one PendingIntent;
    // FLAG_IMMUTABLE is always added to the given flags.
    return PendingIntent.getActivity(context, 1, this, FLAG_IMMUTABLE or flags)
}

fun Intent.getServicePendingIntent(context: Context): PendingIntent {
    return PendingIntent.getService(context, 1, this, FLAG_UPDATE_CURRENT or FLAG_ONE_SHOT or FLAG_IMMUTABLE)
}
