/*
 * Fills a notification builder with a plain single-message notification: a ticker, a large chat
 * avatar, the chat title and the message text, and no style.
 */
package app.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import app.notifications.chat.AvatarLoader
import app.notifications.chat.NotificationMessage
import com.yandex.messaging.AppResources
import com.yandex.messaging.internal.authorized.chat.ChatInfoProvider
import com.yandex.messaging.sdk.ChatTextMapper

internal class MessageNotifier(
    private val context: Context,
    private val notificationDecorator: ChatTextMapper,
    private val nameReader: ChatInfoProvider,
    private val avatarLoader: AvatarLoader,
    private val message: NotificationMessage
) : NotificationContent {

    override suspend fun showNotification(notificationBuilder: NotificationCompat.Builder) {
        val displayTitle = nameReader.getDisplayTitle()
        val interlocutorName = displayTitle ?: nameReader.getTitle()
        val title = context.getString(AppResources.string.notification_ticker, notificationDecorator.mapChatName(interlocutorName))
        notificationBuilder.setTicker(title)
        val avatar = avatarLoader.loadChatAvatar()
        notificationBuilder.setLargeIcon(avatar)
        // Uses the display title as is, which may be null, while the ticker falls back to
        // getTitle.
        notificationBuilder.setContentTitle(displayTitle)
        notificationBuilder.setContentText(message.text)
        // Clears any style already on the builder, so the plain title and text are shown.
        notificationBuilder.setStyle(null)
    }
}
