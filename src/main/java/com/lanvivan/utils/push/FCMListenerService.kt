/*
 * Handles incoming Firebase Cloud Messaging pushes and token refreshes. onMessageReceived offers
 * each message first to the messenger SDK and then to MetricaMessagingService, stopping at
 * whichever claims it. The rest is handled only when FCM pushes are registered and a session is
 * open. Sync flags then trigger a full sync or a user-info refresh, the JSON info field may supply
 * a book uuid, and the data map is folded into a Push that becomes a notification only if its
 * title is not blank.
 */
package com.lanvivan.utils.push

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import app.analytics13.RequestParams
import app.platform.NotificationHelper
import app.platform.launchSafe
import app.usecase3.CacheUserInfoUseCase
import app.util6.GsonMapper
import app.util6.SyncRequests
import auth.SessionManager
import com.lanvivan.R
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.app.BookshelfActivity
import com.lanvivan.app.GoToBrowserActivity
import com.lanvivan.app.ImpressionActivity
import com.lanvivan.app.PostActivity
import com.lanvivan.app.QuoteActivity
import com.lanvivan.app.book2.Audiobook2Activity
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.app.book2.Comicbook2Activity
import com.lanvivan.app.main.MainActivity
import com.lanvivan.app.users.UserActivity
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.main.api.MainActivityParams
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.reflect.TypeToken
import com.yandex.messaging.sdk.MessengerFacade
import com.yandex.metrica.push.firebase.MetricaMessagingService
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class FCMListenerService : FcmListenerServiceBase() {

    @Inject
    lateinit var pushManager: FcmTokenManager

    @Inject
    lateinit var cacheUserInfoUsecase: Lazy<CacheUserInfoUseCase>

    @Inject
    lateinit var messengerSdk: MessengerFacade

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * SupervisorJob keeps one failing launch from cancelling the scope, so later user-info
     * refreshes can still run on the IO dispatcher.
     */
    private val coroutineScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val metricaMessagingService = MetricaMessagingService()

    private fun getPushExtra(extras: Map<String, String>, pushKey: String): String? {
        // A direct key wins; otherwise resource is used only when resource_type names the same
        // key. For example, {resource_type=post, resource=abc} gives abc for post and null for
        // user.
        return extras[pushKey] ?: extras["resource_type"]?.takeIf { it == pushKey }?.let {
            extras["resource"]
        }
    }

    private fun showPushNotification(push: Push) {
        // Without both a type and an id there is no target intent, so the notification opens
        // MainActivity alone.
        val intent = if (push.objectType == null || push.objectId == null) {
            null
        } else when (push.objectType) {
            Push.ObjectType.USER ->
                UserActivity.IntentBuilder(this)
                    .setLogin(push.objectId)
                    .createIntent()
            Push.ObjectType.BOOK ->
                Book2Activity.IntentBuilder(this)
                    .setUuid(push.objectId)
                    .createIntent()
            Push.ObjectType.AUDIOBOOK ->
                Audiobook2Activity.IntentBuilder(this)
                    .setUuid(push.objectId)
                    .createIntent()
            Push.ObjectType.COMICBOOK ->
                Comicbook2Activity.IntentBuilder(this)
                    .setUuid(push.objectId)
                    .createIntent()
            Push.ObjectType.QUOTE ->
                QuoteActivity.QuoteIntentBuilder(this)
                    .setQuoteUuid(push.objectId)
                    .createIntent()
            Push.ObjectType.POST, Push.ObjectType.SHELF_POST ->
                PostActivity.PostIntentBuilder(this)
                    .setPostUuid(push.objectId)
                    .createIntent()
            Push.ObjectType.SHELF ->
                BookshelfActivity.Builder(this)
                    .setBookshelfUuid(push.objectId)
                    .createIntent()
            Push.ObjectType.IMPRESSION ->
                ImpressionActivity.IntentBuilder(this)
                    .setImpressionUuid(push.objectId)
                    .createIntent()
            Push.ObjectType.LINK -> {
                GoToBrowserActivity.createIntent(this, push.objectId)
            }
        }

        val taskStackBuilder = TaskStackBuilder.create(this)

        if (intent != null) {
            // Non-link targets are passed to MainActivity through MainActivityParams with
            // FLAG_ACTIVITY_SINGLE_TOP. Links go straight to GoToBrowserActivity with no main
            // screen behind them.
            if (push.objectType != Push.ObjectType.LINK) {
                taskStackBuilder.addNextIntent(
                    MainActivity.createIntent(
                        context = this,
                        params = MainActivityParams(
                            intent = intent,
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP,
                        ),
                    ),
                )
            } else {
                taskStackBuilder.addNextIntent(intent)
            }
        } else {
            taskStackBuilder.addNextIntent(MainActivity.createIntent(this))
        }

        // Because the request code is always 0, FLAG_CANCEL_CURRENT cancels the previous pending
        // intent, so only the newest tap target stays valid. A mutability flag is required from
        // Android 12.
        val flags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE

        val notification = NotificationCompat
            .Builder(this, "com_lanvivan_notification_channels_other_low_importance")
            .setSmallIcon(R.drawable.ic_logo)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_lanvivan_plus))
            .setContentTitle(push.title)
            .setColor(getColor(R.color.red))
            .setStyle(NotificationCompat.BigTextStyle().bigText(push.text))
            .setContentText(push.text)
            .setAutoCancel(true)
            .setContentIntent(taskStackBuilder.getPendingIntent(0, flags))
            .build()

        // The fixed id 1717 makes each new push replace the notification currently shown instead
        // of stacking.
        NotificationHelper.getNotificationManager(this).notify(1717, notification)

        Logger.i(tag = TAG, message = "showNotification(): push shown: $push")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.d(tag = TAG, message = "onMessageReceived(): from: ${message.from}, data: ${message.data}")

        val data = message.data

        // A true result means the messenger SDK consumed the message, so nothing below sees it.
        if (messengerSdk.onPushMessageReceived(data)) return

        if (MetricaMessagingService.isNotificationRelatedToSDK(message)) {
            // The received notification is related to AppMetrica SDK:
            metricaMessagingService.processPush(this, message)
            return
        }

        // Both conditions must hold; otherwise the push, sync flags included, is only logged as a
        // warning.
        if (Preferences.isFcmPushesRegistered && sessionManager.isOpen()) {
            val extras = message.data
            // sync and subscriptions_updated are exclusive here: when both are "1", only the full
            // sync runs.
            if ("1" == extras.get("sync")) {
                SyncRequests.requestFullSync()
            } else if ("1" == extras.get("subscriptions_updated")) {
                // The Lazy use case is created on its first get(), which happens only once a
                // subscriptions_updated push arrives.
                coroutineScope.launchSafe {
                    cacheUserInfoUsecase.get().cacheUserInfo()
                }
            }

            var bookUuid: String? = null

            val info = extras["info"]
            val infoType = object : TypeToken<Map<String, String>>() {}.type
            // info is read as a JSON object of string values. When parsing yields null, no book
            // uuid is taken and no upload event is tracked.
            val custom = GsonMapper.instance.fromJsonType<Map<String, String>>(info, infoType)

            if (custom != null) {
                bookUuid = custom["book"]

                bookUuid?.also {
                    // The upload event fires only for the import_finished context, and only when
                    // info carried a book key.
                    when (extras["context"]) {
                        "import_finished" -> AppAnalytics.instance.trackBookUploaded(RequestParams().setBookUuid(it))
                    }
                }
            }

            val push = Push.PushBuilder().apply {
                setTitle(extras["title"])
                setText(extras["text"])
                setContext(extras["context"])
                // Silent is true only for the exact string "true" in manageable.
                setSilent(extras["manageable"] == "true")
                setBookId(bookUuid)
                setAudiobookId(getPushExtra(extras, "audiobook"))
                setComicbookId(getPushExtra(extras, "comicbook"))
                setUserId(getPushExtra(extras, "user"))
                setQuoteId(getPushExtra(extras, "marker"))
                setPostId(getPushExtra(extras, "post"))
                setShelfId(getPushExtra(extras, "bookshelf"))
                setShelfPostId(getPushExtra(extras, "bookshelf_document"))
                setImpressionId(getPushExtra(extras, "document_impression"))
                setLinkId(getPushExtra(extras, "link"))
            }.build()

            run {
                // A blank title suppresses the notification, but the push is still built, so its
                // fields appear in the log.
                if (!push.isTitleBlank()) {
                    showPushNotification(push)
                } else {
                    Logger.i(tag = TAG, message = "silent push: $push")
                }
            }
        } else {
            Logger.w(
                tag = TAG,
                message = "onMessageReceived(): session is closed or pushes are unregistered",
            )
        }
    }

    override fun onNewToken(token: String) {
        // Every refresh is reported to the messenger SDK, and the token to
        // MetricaMessagingService. FcmTokenManager receives the token only while a session is
        // open.
        super.onNewToken(token)
        messengerSdk.onPushTokenRefreshed()
        metricaMessagingService.processToken(this, token)

        if (sessionManager.isOpen()) {
            pushManager.updateToken(token)
        }
    }

    companion object {
        private const val TAG = "FCMListenerService"
    }
}
