/*
 * Posts a CRM low-battery notification when the battery runs low while audio is marked as playing
 * and the app has no started UI, and removes it when the battery recovers or the push's ttl
 * expires. Construction subscribes to observeLowBattery on the injected scope. Each emission
 * either runs the throttled loadCrm or cancels the notification. loadCrm records analytics, calls
 * showNotification to fetch an optional image and post the notification, and then sends the shown
 * and tracking events. Every post uses one fixed id, so a new notification replaces the one before
 * it, and setAudioPlaying only stores the flag read on the next emission.
 */
package battery

import android.graphics.Bitmap
import android.app.PendingIntent
import android.content.Context
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.platform.NotificationHelper
import app.platform.launchSafe
import app.platform.onEachLatestSafe
import util.secondsToMillis
import analytics.crm.CrmButtonTracker
import coil3.BitmapImage
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.berizaryad.BeriZaryadPushCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommonConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommunicationConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainCondition
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.TargetKey
import com.lanvivan.feature.crmCommunication.domain.model.CrmAnalyticsInfo
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag
import communication.actions.CommunicationFeedbackSink
import com.lanvivan.feature.crmCommunication.api.domain.usecase.CrmCommunicationLoader
import crm.push.CrmPushTextFormatter
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import navigation.crm.CrmCommunicationNavigation

class BatteryPushManagerImpl @Inject constructor(
    private val batteryStatusManager: BatteryStatusManager,
    private val coroutineScope: CoroutineScope,
    private val crmCommunicationLoader: CrmCommunicationLoader,
    private val crmMetricaReporter: CrmButtonTracker,
    private val crmCommunicationFeedbackManager: CommunicationFeedbackSink,
    @ApplicationContext private val context: Context,
    private val destinations: CrmCommunicationNavigation,
    private val flagsManager: FlagsManager,
    private val analytics: AppAnalytics,
) : BatteryPushManager {

    /**
     * Holds the delayed auto-cancel coroutine for the notification currently shown;
     * scheduleNotificationCancel replaces it on every post, so at most one timer is kept here.
     */
    private var loadJob : Job? = null
    /**
     * Set just before the loader is called, so a load that returns nothing still starts a new
     * throttle window.
     */
    private var lastLoadTime = 0L
    /**
     * Written only by setAudioPlaying and read by the low-battery collector; the last value
     * written wins.
     */
    private var isAudioPlaying = false

    init {
        // Property initializers run in textual order, so the fields above already hold their
        // defaults when collection starts here.
        startTrackLowBatteryWhenPlaying()
    }

    // Removes the shown notification once its ttl has passed.
    @Synchronized
    private fun scheduleNotificationCancel(seconds: Int) {
        // Cancelling the previous timer keeps an older ttl from removing a newer notification:
        // with ttl 600 and a second post 500 s later, the old timer would otherwise clear the new
        // one 100 s after it appears.
        loadJob?.cancel()
        loadJob = coroutineScope.launchSafe {
            // The ttl is in seconds, so 30 becomes a 30000 ms delay.
            delay(seconds.toLong().secondsToMillis())
            cancelNotification()
        }
    }

    private suspend fun loadCrm() {
        // The flag holds seconds and is read on every call, so a flag change applies to the next
        // check.
        val throttle = flagsManager.getLong(Flag.BZ_CONSUMER_THROTTLE).secondsToMillis()
        val elapsedTime = SystemClock.elapsedRealtime() - lastLoadTime
        // The throttle runs on elapsedRealtime, which counts from boot; the initial lastLoadTime of
        // 0 means no load yet, so the first call always passes. For example, a flag of 600 gives
        // 600000 ms, so a call 200000 ms after the last one returns here.
        if (lastLoadTime != 0L && elapsedTime < throttle) {
            Logger.d(tag = TAG, message = { "loadCrm(): throttle, elapsedTime $elapsedTime, throttleLimit $throttle" })
            return
        }
        lastLoadTime = SystemClock.elapsedRealtime()
        // Asks the loader only for communications whose LOW_BATTERY condition matches the value
        // "1".
        val target = DomainTarget(listOf(DomainCondition(TargetKey.LOW_BATTERY, listOf("1"))))
        val consumer = CommonConsumer.LowBatteryInBg
        // Any other communication type becomes null and is handled exactly like nothing loaded.
        val communication = crmCommunicationLoader
            .loadCrmCommunication(consumer, target) as? BeriZaryadPushCommunication
        Logger.d(tag = TAG, message = { "loadCrm(): communication $communication" })
        // Sent for every load that gets past the throttle, with loaded showing whether a
        // communication came back.
        analytics.trackEventWithMap(
            eventName = "battery/loadPush",
            props = mapOf(
                "loaded" to (communication != null),
            ),
        )
        // The feedback and tracking calls below run only after showNotification returns, and
        // therefore after the notification has been posted.
        if (communication != null) {
            showNotification(communication, consumer, target)
            crmCommunicationFeedbackManager.sendShownEvent(communication)
            crmMetricaReporter.trackCommunicationOpened(communication)
            crmMetricaReporter.trackButtonShown(
                communication,
                communication.push.id,
                CrmPushTextFormatter.formatPushText(communication.push),
                "",
            )
        }
    }

    private suspend fun loadBitmap(url: String?): Bitmap? {
        // With no URL the notification gets no large icon and no request is made.
        if (url.isNullOrEmpty()) return null
        val imageLoader = context.imageLoader
        // Disabling hardware bitmaps makes Coil return a regular in-memory bitmap, which the
        // notification takes as its large icon.
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .build()
        // An error result or an image that is not a bitmap gives null, so a failed download leaves
        // out the icon instead of throwing.
        return ((imageLoader.execute(request) as? SuccessResult)?.image as? BitmapImage)?.bitmap
    }

    /**
     * Suspends until the image request finishes, so the notification appears only after the
     * download has succeeded or failed.
     */
    suspend fun showNotification(
        communication: BeriZaryadPushCommunication,
        consumer: CommunicationConsumer,
        target: DomainTarget,
    ) {
        val push = communication.push
        val bitmap = loadBitmap(push.imageURL)
        val intent = destinations
            .openCrmCommunication(
                communication = communication.bottomSheet,
                analyticsInfo = CrmAnalyticsInfo(
                    consumer = consumer,
                    domainTarget = target,
                ),
                crmPush = push,
            )
            .createIntent(context)
        // The PendingIntent always uses request code 0 with FLAG_UPDATE_CURRENT, so each post
        // reuses the same PendingIntent and replaces its extras with those of the latest
        // communication.
        val notificationBuilder = NotificationCompat.Builder(
            context,
            "com_lanvivan_notification_channels_other_low_importance"
        )
            .setSmallIcon(IconResources.drawable.ic_lanvivan_fill_24)
            .setLargeIcon(bitmap)
            .setContentTitle(push.title)
            .setColor(context.getColor(UiResources.color.dark))
            .setStyle(NotificationCompat.BigTextStyle().bigText(push.subtitle))
            .setContentText(push.subtitle)
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent
                    .getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
            )
        // NOTIFICATION_ID is fixed, so this replaces any notification this class has already
        // posted.
        NotificationHelper
            .getNotificationManager(context)
            .notify(
                NOTIFICATION_ID,
                notificationBuilder.build()
            )
        // The removal timer starts only after notify, so the ttl counts from the moment the
        // notification is shown.
        scheduleNotificationCancel(push.ttl)
    }

    private fun startTrackLowBatteryWhenPlaying() {
        // Background here means the process lifecycle is below STARTED, which is checked again on
        // each emission.
        batteryStatusManager
            .observeLowBattery()
            .onEachLatestSafe { isLowBattery ->
                val isAppInBackground = ProcessLifecycleOwner
                    .get()
                    .lifecycle
                    .currentState
                    .isAtLeast(Lifecycle.State.STARTED)
                    .not()
                Logger.d(
                    tag = TAG,
                    message = {
                        "startTrackLowBatteryWhenPlaying(): " +
                                "isLowBattery $isLowBattery, " +
                                "isAudioPlaying ${isAudioPlaying()}, " +
                                "isAppInBackground $isAppInBackground"

                    }
                )
                // Low battery with audio playing and the app in the background loads a push, low
                // battery otherwise does nothing, and a normal battery removes any shown
                // notification.
                if (isLowBattery) {
                    if (isAudioPlaying() && isAppInBackground) {
                        loadCrm()
                    }
                } else {
                    cancelNotification()
                }
            }
            .launchIn(coroutineScope)
    }

    /**
     * Only stores the flag; nothing loads until the next low-battery emission reads it.
     */
    override fun setAudioPlaying(isPlaying: Boolean) {
        isAudioPlaying = isPlaying
    }

    fun isAudioPlaying(): Boolean {
        return isAudioPlaying
    }

    /**
     * Leaves the pending timer running, so when it fires it cancels the same id again, which has
     * no effect.
     */
    override fun cancelNotification() {
        NotificationHelper
            .getNotificationManager(context)
            .cancel(NOTIFICATION_ID)
    }

    companion object {
        private const val TAG = "BatteryPushManagerImpl"
        private const val NOTIFICATION_ID = 1723
    }
}
