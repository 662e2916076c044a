/*
 * Fills a notification builder with a one-message MessagingStyle notification. The message's own
 * avatar serves as both the large icon and the author's icon. showNotification loads that avatar
 * and builds the style through buildNotification, then marks it as a one-to-one conversation
 * before attaching it with the ticker and icon.
 */
package app.notifications

import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import app.notifications.chat.AvatarLoader
import app.notifications.chat.NotificationMessage
import com.yandex.messaging.AppResources
import com.yandex.messaging.internal.authorized.chat.ChatInfoProvider
import com.yandex.messaging.sdk.ChatTextMapper

internal class SingleMessageNotifier(
    private val context: Context,
    private val notificationDecorator: ChatTextMapper,
    private val nameReader: ChatInfoProvider,
    private val avatarLoader: AvatarLoader,
    private val message: NotificationMessage
) : NotificationContent {

    override suspend fun showNotification(notificationBuilder: NotificationCompat.Builder) {
        // The raw title is used here, not passed through mapChatName as the ticker is in the other
        // notifiers.
        val interlocutorName = nameReader.getTitle()
        val title = context.getString(AppResources.string.notification_ticker, interlocutorName)
        // One avatar load serves both the author icon and the large icon.
        val avatar = avatarLoader.loadMessageAvatar(message)
        val messagingStyle = buildNotification(message, avatar)
        // With no conversation title and the group flag off, the style is shown as a one-to-one
        // chat.
        messagingStyle.setConversationTitle(null)
        messagingStyle.setGroupConversation(false)

        notificationBuilder.setTicker(title)
        notificationBuilder.setLargeIcon(avatar)
        notificationBuilder.setStyle(messagingStyle)
    }

    private fun getPlaceholderText(): String {
        return context.resources.getString(AppResources.string.your_message_in_notification)
    }

    /**
     * The user Person is built locally from the same resource string that SelfPersonFactory uses,
     * not obtained from it.
     */
    private fun buildNotification(messagesUiModel: NotificationMessage, avatar: Bitmap): NotificationCompat.MessagingStyle {
        val user = Person.Builder()
            .setName(getPlaceholderText())
            .build()
        val notificationBuilder = NotificationCompat.MessagingStyle(user)
        // A null name stays null, and only a non-null name is passed through mapChatName.
        val author = Person.Builder()
            .setName(messagesUiModel.name?.let(notificationDecorator::mapChatName))
            .setIcon(IconCompat.createWithBitmap(avatar))
            .build()
        val message = NotificationCompat.MessagingStyle.Message(
            messagesUiModel.text,
            messagesUiModel.messageTimeMs,
            author
        )
        // Media is attached only when present, as a MIME type plus URI.
        messagesUiModel.mediaData?.let {
            message.setData(it.mimeType, it.uri)
        }
        notificationBuilder.addMessage(message)
        return notificationBuilder
    }
}
