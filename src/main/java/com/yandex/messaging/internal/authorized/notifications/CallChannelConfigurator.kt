/*
 * Creates the silent "calls_v3" notification channel as soon as it is injected, carrying settings
 * over from older "calls_v1" and "calls_v2" channels and deleting those channels. The constructor
 * does all the work. It builds the new channel, lets migrateFromV1 and then migrateFromV2 fill it,
 * either from the old channel or from shared defaults, and only then registers it. The v2 step
 * copies lights but never sound or vibration, so those always keep the fixed values.
 */
package com.yandex.messaging.internal.authorized.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import androidx.core.app.NotificationManagerCompat
import com.yandex.messaging.AppResources
import javax.inject.Inject

class CallChannelConfigurator @Inject constructor(
    context: Context,
    private val group: Book
) {

    companion object {
        /**
         * Zero delay, then zero milliseconds of vibration, so a channel given this pattern does
         * not vibrate.
         */
        private val vibrationPattern = longArrayOf(0L, 0L)
    }

    init {
        val manager = NotificationManagerCompat.from(context)
        val channel = NotificationChannel(
            "calls_v3",
            context.getString(AppResources.string.call_notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // The migrations run in order, so when a v2 channel exists its settings override whatever
        // the v1 branch applied.
        val hadV1 = manager.getNotificationChannel("calls_v1") != null
        migrateFromV1(manager, channel)
        // The v2 step is skipped only when v1 existed and v2 does not, which keeps the copied v1
        // settings. With neither old channel present, the defaults are simply applied twice.
        if (!hadV1 || manager.getNotificationChannel("calls_v2") != null) {
            migrateFromV2(manager, channel)
        }
        // Android keeps most settings of a channel that is already registered, so these values
        // take effect only when calls_v3 is first created.
        manager.createNotificationChannel(channel)
    }

    private fun NotificationChannel.applyCallChannelSettings() {
        enableLights(false)
        setShowBadge(false)
        // The outer class is named here because, inside this extension, a bare group would mean
        // the channel's own property.
        group = this@CallChannelConfigurator.group.groupId()
        setVibrationPattern(vibrationPattern)
        setSound(null, createAudioAttributes())
    }

    private fun createAudioAttributes(): AudioAttributes =
        AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

    private fun migrateFromV1(manager: NotificationManagerCompat, newChannel: NotificationChannel) {
        val v1 = manager.getNotificationChannel("calls_v1")
        if (v1 != null) {
            newChannel.setShowBadge(v1.canShowBadge())
            newChannel.lockscreenVisibility = v1.lockscreenVisibility
            newChannel.setBypassDnd(v1.canBypassDnd())
            newChannel.group = group.groupId()
            newChannel.enableLights(false)
            newChannel.setVibrationPattern(vibrationPattern)
            newChannel.setSound(null, createAudioAttributes())
            manager.deleteNotificationChannel(v1.id)
        } else {
            newChannel.applyCallChannelSettings()
        }
    }

    private fun migrateFromV2(manager: NotificationManagerCompat, newChannel: NotificationChannel) {
        val v2 = manager.getNotificationChannel("calls_v2")
        if (v2 != null) {
            newChannel.setShowBadge(v2.canShowBadge())
            newChannel.lockscreenVisibility = v2.lockscreenVisibility
            newChannel.setBypassDnd(v2.canBypassDnd())
            newChannel.enableLights(v2.shouldShowLights())
            newChannel.group = group.groupId()
            manager.deleteNotificationChannel(v2.id)
        } else {
            newChannel.applyCallChannelSettings()
        }
    }
}
