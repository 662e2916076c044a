/*
 * Fills a notification builder with a conversation-style notification for one chat. It sets a
 * ticker and large icon from the chat's title and avatar, then adds a MessagingStyle holding every
 * given message under its author. When bubbles are available, it also adds a long-lived shortcut
 * for the chat. showNotification drives the work: it reads titles from the chat info provider and
 * calls buildStyle to turn the messages into entries with per-message avatars. The chat and the
 * message list are fixed in the constructor, so each instance covers one snapshot of one chat.
 */
package app.notifications

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import app.notifications.chat.AvatarLoader
import app.notifications.chat.ChatNotificationActions
import app.notifications.chat.NotificationMessage
import com.yandex.messaging.AppResources
import com.yandex.messaging.internal.authorized.chat.ChatInfoProvider
import com.yandex.messaging.internal.authorized.notifications.ShortcutsController
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.sdk.ChatTextMapper

internal class ConversationNotifier(
    private val context: Context,
    private val notificationDecorator: ChatTextMapper,
    private val nameReader: ChatInfoProvider,
    private val avatarLoader: AvatarLoader,
    private val shortcutsController: ShortcutsController,
    private val conversationsFeatureAvailability: BubblesAvailability,
    private val intentsFactory: ChatNotificationActions,
    private val messagingStyleBuilder: SelfPersonFactory,
    private val chat: PersistentChat,
    private val messages: List<NotificationMessage>
) : NotificationContent {

    /**
     * Read once, when the object is built, from the app's manifest data; it feeds
     * isBubbleSupported.
     */
    private val targetSdkVersion = context.applicationInfo.targetSdkVersion

    override suspend fun showNotification(notificationBuilder: NotificationCompat.Builder) {
        val displayTitle = nameReader.getDisplayTitle()
        // Prefers the display title and falls back to getTitle only when the display title is
        // null; the ticker is always built from the name after mapChatName.
        val interlocutorName = displayTitle ?: nameReader.getTitle()
        val title = context.getString(AppResources.string.notification_ticker, notificationDecorator.mapChatName(interlocutorName))
        notificationBuilder.setTicker(title)
        val avatar = avatarLoader.loadChatAvatar()
        notificationBuilder.setLargeIcon(avatar)
        val messagingStyle: NotificationCompat.MessagingStyle = buildStyle(messages)
        // May be null: it then leaves the conversation title unset, forces the group flag to false
        // and makes the shortcut label fall back to getTitle.
        val chatName = notificationDecorator.mapText(chat.chatId, displayTitle)
        messagingStyle.setConversationTitle(chatName)
        // Example: on Android 12 with targetSdkVersion 29, isBubbleSupported is false, so the
        // style is never a group conversation even with a non-null chatName.
        messagingStyle.setGroupConversation(isBubbleSupported() && chatName != null)
        notificationBuilder.setStyle(messagingStyle)
        if (conversationsFeatureAvailability.supportsBubbles()) {
            // Uses chat.chatId as the shortcut id, so repeated notifications for the same chat
            // reuse one shortcut.
            val shortcut = ShortcutInfoCompat.Builder(context, chat.chatId)
                .setLongLived(true)
                .setShortLabel(chatName ?: nameReader.getTitle())
                .setIntent(intentsFactory.getShortcutIntent())
                .setCategories(ShortcutsController.shortcutCategory)
                .build()
            // The shortcut is handed to the controller first, then attached to the notification by
            // the same id.
            shortcutsController.updateShortcut(shortcut)
            notificationBuilder.setShortcutInfo(shortcut)
        }
    }

    /**
     * Messages are added in list order; the style's own user is the local person from
     * SelfPersonFactory.
     */
    private suspend fun buildStyle(messages: List<NotificationMessage>): NotificationCompat.MessagingStyle {
        // Avatars are fetched in one batch keyed by guid, so messages that share a guid share one
        // image.
        val messageImages = avatarLoader.loadMessageAvatars(messages.map { it.guid })
        val notificationBuilder = NotificationCompat.MessagingStyle(messagingStyleBuilder.buildPerson())
        messages.forEach {
            val author = Person.Builder()
                .setName(it.name?.let(notificationDecorator::mapChatName))
                .setIcon(
                    IconCompat.createWithBitmap(
                        // Messages without a loaded avatar get a fallback image
                        messageImages[it.guid] ?: avatarLoader.fallbackAvatar(it)
                    )
                )
                .build()
            val message = NotificationCompat.MessagingStyle.Message(
                it.text,
                it.messageTimeMs,
                author,
            )
            // Media is attached only when present, as a MIME type plus URI.
            it.mediaData?.let { mediaData ->
                message.setData(mediaData.mimeType, mediaData.uri)
            }
            notificationBuilder.addMessage(message)
        }
        return notificationBuilder
    }

    // True before Android 11, or when the app targets API 30 or higher
    private fun isBubbleSupported() = Build.VERSION.SDK_INT < Build.VERSION_CODES.R ||
            targetSdkVersion >= Build.VERSION_CODES.R
}
