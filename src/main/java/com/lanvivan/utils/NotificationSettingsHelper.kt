/*
 * Builds an intent that opens the system's per-app notification settings screen and reports
 * whether notifications are enabled, using the application context injected by Hilt. The companion
 * functions take any Context, so callers without an injected instance can use them too.
 */
package com.lanvivan.utils

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NotificationSettingsHelper @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun createSettingsIntent(): Intent = NotificationSettingsHelper.createSettingsIntent(context)

    fun areNotificationsEnabled(): Boolean =
        NotificationSettingsHelper.areNotificationsEnabled(context)

    companion object {
        fun createSettingsIntent(context: Context): Intent {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // Names this app's package so the settings screen opens on this app's own page.
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            return intent
        }

        fun areNotificationsEnabled(context: Context): Boolean =
            NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
