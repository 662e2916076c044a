/*
 * Fills a notification builder with a ticker naming the chat and a MessagingStyle holding the
 * messages given at construction. The chat title goes through the text mapper before it is
 * formatted into the ticker. The style loads the chat avatar once, uses the factory's self person
 * as its user and adds one entry per message, in list order.
 */
package app.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import app.notifications.chat.AvatarLoader
import app.notifications.chat.NotificationMessage
import com.yandex.messaging.R
import com.yandex.messaging.internal.authorized.chat.ChatInfoProvider
import com.yandex.messaging.sdk.ChatTextMapper

internal class MessagingStyleBuilder(
    private val context: Context,
    private val notificationDecorator: ChatTextMapper,
    private val nameReader: ChatInfoProvider,
    private val avatarLoader: AvatarLoader,
    private val messagingStyleBuilder: SelfPersonFactory,
    private val messages: List<NotificationMessage>,
) : NotificationContent {

    override suspend fun showNotification(builder: NotificationCompat.Builder) {
        // The raw title from the chat info provider is mapped before use, so the ticker shows the
        // mapped name.
        val name = notificationDecorator.mapChatName(nameReader.getTitle())
        val tickerText = context.getString(R.string.notification_ticker, name)
        builder.setTicker(tickerText)

        val style = buildMessagingStyle(messages)
        // The conversation title is cleared before the style is attached; group conversation is
        // turned off explicitly.
        style.setConversationTitle(null)
        style.setGroupConversation(false)
        builder.setStyle(style)
    }

    private suspend fun buildMessagingStyle(messages: List<NotificationMessage>): NotificationCompat.MessagingStyle {
        val avatarBitmap = avatarLoader.loadChatAvatar()
        // One avatar icon is shared by every sender built below, so all messages show the chat
        // avatar rather than images per sender.
        val avatarIcon = IconCompat.createWithBitmap(avatarBitmap)

        val selfPerson = messagingStyleBuilder.buildPerson()

        val style = NotificationCompat.MessagingStyle(selfPerson)

        messages.forEach { message ->
            val person = Person.Builder()
                .setName(message.name?.let { notificationDecorator.mapChatName(it) })
                .setIcon(avatarIcon)
                .build()
            val notificationMessage = NotificationCompat.MessagingStyle.Message(
                message.text,
                message.messageTimeMs,
                person
            )
            // Media is attached only when present, using its MIME type and URI.
            message.mediaData?.let {
                notificationMessage.setData(it.mimeType, it.uri)
            }
            style.addMessage(notificationMessage)
        }
        return style
    }
}
