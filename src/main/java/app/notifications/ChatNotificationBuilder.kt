/*
 * Fills a NotificationCompat.Builder for a one-to-one chat. It maps the chat title once and uses
 * it for the ticker and the shortcut. It loads the chat avatar once and uses it as the icon of
 * every message sender. The MessagingStyle is set to have no conversation title and not to be a
 * group conversation. When bubbles are supported and the chat is with neither a bot nor a support
 * bot, a long-lived shortcut with the chat id as its id is published through ShortcutsController
 * and then attached to the notification.
 */
package app.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import app.notifications.chat.AvatarLoader
import app.notifications.chat.ChatNotificationActions
import app.notifications.chat.NotificationMessage
import com.yandex.messaging.R
import com.yandex.messaging.internal.authorized.chat.ChatInfoProvider
import com.yandex.messaging.internal.authorized.notifications.ShortcutsController
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.sdk.ChatTextMapper

/**
 * Displays 1-on-1 chats. It supports shortcuts when conversations are available and the chat is not a bot chat.
 */
class ChatNotificationBuilder(
    private val context: Context,
    private val notificationDecorator: ChatTextMapper,
    private val nameReader: ChatInfoProvider,
    private val avatarLoader: AvatarLoader,
    private val shortcutsController: ShortcutsController,
    private val intentsFactory: ChatNotificationActions,
    private val conversationsFeatureAvailability: BubblesAvailability,
    private val messagingStyleBuilder: SelfPersonFactory,
    private val chat: PersistentChat,
    private val messages: List<NotificationMessage>
) : NotificationContent {

    /**
     * Each message gets its own sender Person, built from the mapped message name (left unset when
     * the name is null) and always the shared chat icon, never a per-sender avatar. The style's
     * own user comes from SelfPersonFactory, and messages are added in list order.
     */
    private fun buildMessagingStyle(messages: List<NotificationMessage>, chatIcon: IconCompat): NotificationCompat.MessagingStyle {
        val me = messagingStyleBuilder.buildPerson()
        val style =
            NotificationCompat.MessagingStyle(me)
        for (message in messages) {
            val messagePerson = Person.Builder()
                .setName(message.name?.let(notificationDecorator::mapChatName))
                .setIcon(chatIcon)
                .build()
            style.addMessage(
                NotificationCompat.MessagingStyle.Message(
                    message.text,
                    message.messageTimeMs,
                    messagePerson
                ).apply {
                    // Only messages with mediaData carry a data attachment, given as mime type and
                    // uri; the others stay text-only.
                    message.mediaData?.let { data ->
                        setData(data.mimeType, data.uri)
                    }
                }
            )
        }
        return style
    }

    /**
     * Both bot flags must be false and bubbles must be supported; a bot or support-bot chat never
     * gets a shortcut, even when bubbles are available.
     */
    private fun canShowShortcut(): Boolean {
        return conversationsFeatureAvailability.supportsBubbles() &&
            !chat.isChatWithBot && !chat.isChatWithSupportBot
    }

    override suspend fun showNotification(builder: NotificationCompat.Builder) {
        // This mapped name is reused for the ticker, the shortcut's short label and the addressee
        // Person, so all three always match.
        val chatName = notificationDecorator.mapChatName(nameReader.getTitle())
        builder.setTicker(context.getString(R.string.notification_ticker, chatName))

        val chatIcon = IconCompat.createWithBitmap(avatarLoader.loadChatAvatar())
        val style = buildMessagingStyle(messages, chatIcon)
        // A null title with group set to false makes the MessagingStyle present a single-partner
        // conversation and not a titled group.
        style.setConversationTitle(null)
        style.setGroupConversation(false)
        builder.setStyle(style)

        if (canShowShortcut()) {
            // The Person's key is the addressee id, which ties the shortcut to the other
            // participant, not to the chat itself.
            val person = Person.Builder()
                .setKey(chat.addresseeId)
                .setName(chatName)
                .setIcon(chatIcon)
                .build()
            val shortcutInfo = ShortcutInfoCompat
                .Builder(context, chat.chatId)
                .setLongLived(true)
                .setShortLabel(chatName)
                .setPerson(person)
                .setIcon(chatIcon)
                .setIntent(intentsFactory.getShortcutIntent())
                .setCategories(ShortcutsController.shortcutCategory)
                .build()
            // The shortcut is updated in the controller before it is attached to the builder, so
            // the notification points at a shortcut that was already published.
            shortcutsController.updateShortcut(shortcutInfo)
            builder.setShortcutInfo(shortcutInfo)
        }
    }
}
