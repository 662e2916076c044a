/*
 * Builds a picture-choice sign-in notification whose custom layout shows four pictures plus "not
 * me" and "about device" buttons. Each button gets its own action intent from PushIntentProvider.
 * The bitmaps come from PictureIdToBitmapMapper for the account's environment. If the four bitmaps
 * cannot all be loaded, or any step throws, the result is null. The returned builder carries a
 * public version that leaves out the picture views.
 */
package com.yandex.passport.internal.push

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.yandex.passport.R
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.sloth.data.PicturePushState
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class PicturePushNotificationBuilder @Inject constructor(
    private val context: Context,
    private val pictureIdToBitmapMapper: PictureIdToBitmapMapper,
    private val pushIntentProvider: PushIntentProvider,
) {

    /**
     * Callers must pass at least four bitmaps or indexing throws. Slot N gets bitmaps[N-1], so
     * slot order follows list order.
     */
    private fun setPictureBitmaps(
        views: RemoteViews,
        bitmaps: List<Bitmap>
    ) {
        views.setImageViewBitmap(R.id.picture_1, bitmaps[0])
        views.setImageViewBitmap(R.id.picture_2, bitmaps[1])
        views.setImageViewBitmap(R.id.picture_3, bitmaps[2])
        views.setImageViewBitmap(R.id.picture_4, bitmaps[3])
    }

    /**
     * Nulls and blank strings are dropped and the rest joined with ", ". For example ("Moscow", "
     * ") gives "Moscow", and (null, null) gives an empty string.
     */
    private fun joinNonBlank(first: String?, second: String?) = listOfNotNull(first, second)
        .filter { it.isNotBlank() }
        .joinToString(", ")
        .ifEmpty { "" }

    /**
     * Returns a ready builder for the caller to post, or null when the pictures are not exactly
     * four loaded bitmaps or when anything fails.
     */
    suspend fun buildNotification(notificationPayload: PicturePayload, uid: Uid): NotificationCompat.Builder? {
        return try {
            // A picture whose bitmap fails to load yields null and is dropped, so one failed load
            // shrinks the list below four.
            val bitmaps = notificationPayload
                .pictures
                .mapNotNull { pictureIdToBitmapMapper.loadBitmap(uid.environment, it) }
            // The layout has exactly four picture slots, so any other count skips the notification
            // instead of showing empty or missing slots.
            if (bitmaps.size != 4) return null
            val subtitle = joinNonBlank(notificationPayload.city, notificationPayload.operatingSystem)
            val notificationViews = RemoteViews(context.packageName, R.layout.passport_picture_notification)
            setPictureBitmaps(notificationViews, bitmaps)
            // Each slot's click intent carries the picture id at the same index as its bitmap, so
            // tapping picture 1 reports pictures[0] as the choice.
            notificationViews.setOnClickPendingIntent(
                R.id.picture_1,
                pushIntentProvider.createActionIntent(uid, notificationPayload, PicturePushState.Picture(notificationPayload.pictures[0]))
            )
            notificationViews.setOnClickPendingIntent(
                R.id.picture_2,
                pushIntentProvider.createActionIntent(uid, notificationPayload, PicturePushState.Picture(notificationPayload.pictures[1]))
            )
            notificationViews.setOnClickPendingIntent(
                R.id.picture_3,
                pushIntentProvider.createActionIntent(uid, notificationPayload, PicturePushState.Picture(notificationPayload.pictures[2]))
            )
            notificationViews.setOnClickPendingIntent(
                R.id.picture_4,
                pushIntentProvider.createActionIntent(uid, notificationPayload, PicturePushState.Picture(notificationPayload.pictures[3]))
            )
            // The "not me" and "about device" buttons report their own fixed states rather than a
            // picture.
            notificationViews.setOnClickPendingIntent(
                R.id.not_me,
                pushIntentProvider.createActionIntent(uid, notificationPayload, PicturePushState.PictureNotMe)
            )
            notificationViews.setOnClickPendingIntent(
                R.id.about_device,
                pushIntentProvider.createActionIntent(uid, notificationPayload, PicturePushState.PictureAboutDevice)
            )
            // Title and subtitle sit on separate lines. For example, title "Sign in?" with city
            // "Moscow" and OS "Android" gives "Sign in?\nMoscow, Android". With no city or OS the
            // title ends in a bare newline.
            val combinedTitle = notificationPayload.title + "\n" + subtitle
            notificationViews.setTextViewText(R.id.notification_title, combinedTitle)

            val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // The package name is used as the channel id.
            val notificationBuilder = NotificationCompat.Builder(context, context.packageName)
                .N(Notification.PRIORITY_MAX)
                .U(R.drawable.passport_id_notification)
                .setSound(notificationSound)
                .l(true)
                .s(true)
                .r(context.getColor(R.color.passport_logout_brand_background))
                .h0(notificationPayload.timestamp)
                .setDeleteIntent(
                    pushIntentProvider.createDeleteIntent(
                        context,
                        notificationPayload.pushService,
                        notificationPayload.title,
                        uid,
                        notificationPayload.pushId,
                        notificationPayload.minAmVersion,
                        notificationPayload.passpAmProto,
                    )
                )
                .setContentIntent(pushIntentProvider.createContentIntent(uid, notificationPayload))

            // Public version is built without the picture views
            val notification = notificationBuilder
                .w(notificationPayload.title)
                .v(context.getString(R.string.passport_notification_pictures_text))
                .build()

            // build() above has already taken a snapshot of the builder. The combined title and
            // custom views set afterwards therefore reach only the returned builder, which keeps
            // that snapshot as its public version.
            notificationBuilder
                .w(combinedTitle)
                .v(context.getString(R.string.passport_notification_pictures_text))
                .x(notificationViews)
                .setPublicVersion(notification)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops, instead of the
            // cancellation turning into a null result.
            if (e is CancellationException) throw e
            // Any other failure is logged at debug level only when logging is enabled, and yields
            // no notification.
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "Something go wrong: $e")
            }
            null
        }
    }

}
