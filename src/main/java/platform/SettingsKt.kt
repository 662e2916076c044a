/*
 * Context helpers that read the system haptic-feedback setting and open this app's system details
 * screen.
 */
package platform

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity

/**
 * Defaults to 1, so a missing setting reads as enabled.
 */
fun Context.isHapticFeedbackEnabled(): Boolean =
    android.provider.Settings.System.getInt(
        contentResolver, android.provider.Settings.System.HAPTIC_FEEDBACK_ENABLED, 1
    ) != 0

fun AppCompatActivity.openAppSettings(requestCode: Int? = null, ): Boolean {
    val settingIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", this@openAppSettings.packageName, null)
    }
    // The screen is launched only if some activity resolves the intent; otherwise the result is
    // false.
    val intentResolved = packageManager.queryIntentActivities(settingIntent, PackageManager.MATCH_DEFAULT_ONLY)
    return when {
        // startActivityForResult returns Unit, so the null comparison is always true. A null
        // requestCode becomes 999.
        intentResolved.size > 0 ->
            startActivityForResult(settingIntent, requestCode ?: 999) != null
        else -> false
    }
}
