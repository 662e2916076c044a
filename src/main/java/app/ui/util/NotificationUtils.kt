package app.ui.util

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system screen where the user turns this app's notifications on or off.
 */
object NotificationUtils {

    fun openNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
