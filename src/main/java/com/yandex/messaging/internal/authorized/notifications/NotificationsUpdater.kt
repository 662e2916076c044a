/*
 * Keeps this app's posted notifications and channels in step with NotificationChannelHelper.
 * updateNotifications clears the tags of a fixed default channel, cancels and deletes each channel
 * reported as managed, republishes the summary and cancels the managed notifications still
 * showing. A notification counts as managed only if its id is not -1 and its tag parses as a
 * NotificationTag whose channel is managed. The other public methods cancel one channel's
 * notifications for a given id, or build tag strings and a flag mask.
 */
package com.yandex.messaging.internal.authorized.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationManagerCompat
import app.notifications.BubblesAvailability
import app.notifications.chat.ActiveNotification
import app.notifications.chat.NotificationTag
import collection.NotificationIdMap
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named

class NotificationsUpdater @Inject constructor(
    private val context: Context,
    private val mAnalytics: AppMetricaReporter,
    private val mCacheStorage: MessengerCacheStorage,
    @Named("messenger_profile_id") private val profileId: String,
    private val notificationChannelHelper: NotificationChannelHelper,
    private val mSummaryPublisher: Lazy<SummaryPublisher>,
    private val mShortcutsController: ShortcutsController,
    private val mConversationsFeatureAvailability: BubblesAvailability
) {

    companion object {
        /**
         * Only the low 32 bits are kept, so 4294967297L becomes 1 and distinct long ids can
         * collide.
         */
        fun Long.toIntId(): Int = toInt()
    }

    private val compatManager = NotificationManagerCompat.from(context)

    fun updateNotifications() {
        // Any failure, including one from the shortcut refresh, is reported and ends the pass, so
        // the later steps wait until the next call.
        try {
            if (mConversationsFeatureAvailability.supportsBubbles()) {
                mShortcutsController.refreshShortcuts()
            }
            clearChannel("default_channel", -1)
            compatManager.notificationChannels.forEach { cleanupChannel(it) }
            mSummaryPublisher.get().publishSummary()
            dismissStaleNotifications()
        } catch (t: Throwable) {
            mAnalytics.reportError("notification update error", t)
        }
    }

    private fun dismissStaleNotifications() {
        getActiveNotifications().forEach { notification ->
            if (notification.isManagedNotification()) {
                compatManager.cancel(notification.tag, notification.id)
                compatManager.deleteNotificationChannel(notification.tag)
            }
        }
    }

    private fun cleanupChannel(channel: NotificationChannel) {
        val id = channel.id
        if (NotificationChannelHelper.isManagedChannel(id)) {
            clearChannel(id, -1)
            compatManager.deleteNotificationChannel(id)
        }
    }

    /**
     * Cancels by tag and id: first the sticky channel tag, then the non-sticky one, then the
     * matching dismissable group notifications.
     */
    fun clearChannel(channelId: String, id: Int) {
        cancelChannelNotification(channelId, id)
        cancelChannelSummary(channelId, id)
        // With id -1 nothing matches here, because collectAppNotifications drops notifications
        // with id -1.
        cancelGroupNotifications(id)
    }

    fun cancelChannelNotification(channelId: String, id: Int) {
        val tag = channelId.createChannelTag(true)
        compatManager.cancel(tag, id)
    }

    fun cancelGroupNotifications(id: Int) {
        collectAppNotifications()
            .filter { it.id() == id }
            .filter { it.notificationTag()?.isDismissable() == true }
            .forEach { compatManager.cancel(it.tag(), it.id()) }
    }

    fun cancelChannelSummary(channelId: String, id: Int) {
        val tag = channelId.createChannelTag(false)
        compatManager.cancel(tag, id)
    }

    fun buildNotificationMap(): NotificationIdMap =
        NotificationIdMap().apply {
            collectAppNotifications().forEach { put(it.id(), it.tag()) }
        }

    private fun collectAppNotifications(): List<ActiveNotification> =
        getActiveNotifications()
            .filter { notification -> notification.isManagedNotification() }
            .map { ActiveNotification(it) }

    /**
     * Returns an empty array when the system service is missing or of another type, so callers
     * never receive null.
     */
    private fun getActiveNotifications(): Array<StatusBarNotification> =
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
            ?.activeNotifications
            ?: emptyArray()

    private fun StatusBarNotification.isManagedNotification(): Boolean {
        if (id == -1) return false
        val notificationTag = NotificationTag.parse(this) ?: return false
        return NotificationChannelHelper.isManagedChannel(notificationTag.channelId())
    }

    /**
     * Bit 1 reflects hasFlagOne and bit 2 reflects hasFlagTwo; with both true the result is 1 or 2
     * = 3.
     */
    fun getChannelFlags(): Int {
        var flags = 0
        flags =
            flags or (if (notificationChannelHelper.hasFlagOne()) 1 else 0)
        flags =
            flags or (if (notificationChannelHelper.hasFlagTwo()) 2 else 0)
        return flags
    }

    /**
     * Unlike the channel and summary tags, this tag is marked as a group and carries the given
     * timestamp.
     */
    fun createNotificationTag(channelId: String, isSticky: Boolean, timestamp: Long): String =
        NotificationTag(
            profileId = profileId,
            channelId = channelId,
            isSticky = isSticky,
            isGroup = true,
            timestamp = timestamp
        ).asString()

    fun resetNotifications() {
        // Update errors are caught and reported rather than thrown, so the helper reset runs even
        // when the update fails.
        updateNotifications()
        notificationChannelHelper.reset()
    }

    fun String.createChannelTag(isSticky: Boolean): String =
        NotificationTag(
            profileId = profileId,
            channelId = this,
            isSticky = isSticky
        ).asString()

    fun String.createSummaryTag(): String =
        NotificationTag(
            profileId = profileId,
            channelId = this
        ).asString()
}
