/*
 * Fills a NotificationCompat.Builder for a group chat. The ticker uses the mapped title, while the
 * content title, conversation title and shortcut label use the raw title from ChatInfoProvider.
 * The chat avatar becomes the large icon, and a white-tinted thread drawable becomes the small
 * icon. Each message sender gets its own avatar: avatars are first loaded in one batch by guid,
 * then fetched one at a time for messages the batch did not return. When bubbles are supported, a
 * long-lived shortcut with the chat id as its id is published and attached, with no Person and no
 * bot check.
 */
package app.notifications

import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import app.imageloader.DrawableLoader
import app.notifications.chat.AvatarLoader
import app.notifications.chat.ChatNotificationActions
import app.notifications.chat.NotificationMessage
import app.platform2.withTint
import com.yandex.messaging.R
import com.yandex.messaging.internal.authorized.chat.ChatInfoProvider
import com.yandex.messaging.internal.authorized.notifications.ShortcutsController
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.sdk.ChatTextMapper

/**
 * Displays group chats.
 */
class GroupNotificationBuilder(
    private val context: Context,
    private val notificationDecorator: ChatTextMapper,
    private val nameReader: ChatInfoProvider,
    private val avatarLoader: AvatarLoader,
    private val messagingStyleBuilder: SelfPersonFactory,
    private val messages: List<NotificationMessage>,
    private val intentsFactory: ChatNotificationActions,
    private val conversationsFeatureAvailability: BubblesAvailability,
    private val shortcutsController: ShortcutsController,
    private val chat: PersistentChat
) : NotificationContent {

    /**
     * The batch load runs before the loop. For example, with messages whose guids are a, b and c,
     * if the batch returns only a and b, then c's avatar is fetched alone through
     * loadMessageAvatar. Messages that share a guid share the same map entry.
     */
    private suspend fun buildMessagingStyle(messages: List<NotificationMessage>): NotificationCompat.MessagingStyle {
        val avatars = avatarLoader.loadMessageAvatars(messages.map { it.guid })
        val me = messagingStyleBuilder.buildPerson()
        val style =
            NotificationCompat.MessagingStyle(me)
        for (message in messages) {
            val messagePerson = Person.Builder()
                .setName(message.name?.let(notificationDecorator::mapChatName))
                .setIcon(IconCompat.createWithBitmap(avatars[message.guid] ?: avatarLoader.loadMessageAvatar(message)))
                .build()
            style.addMessage(
                NotificationCompat.MessagingStyle.Message(
                    message.text,
                    message.messageTimeMs,
                    messagePerson
                ).apply {
                    // Messages with mediaData carry a data attachment, given as mime type and uri;
                    // the rest stay text-only.
                    message.mediaData?.let { data ->
                        setData(data.mimeType, data.uri)
                    }
                }
            )
        }
        return style
    }

    override suspend fun showNotification(builder: NotificationCompat.Builder) {
        // Only the ticker passes this title through mapChatName; the title, conversation title and
        // shortcut label below use it unmapped.
        val chatName = nameReader.getTitle()
        builder.setTicker(context.getString(R.string.notification_ticker, notificationDecorator.mapChatName(chatName)))

        val chatIcon = avatarLoader.loadChatAvatar()
        builder.setLargeIcon(chatIcon)
        // threadIcon is built on first access and then reused for later calls on this instance.
        builder.setSmallIcon(threadIcon)
        builder.setContentTitle(chatName)

        val style = buildMessagingStyle(messages)
        style.setConversationTitle(chatName)
        // A set title together with the group flag makes the style show sender names under the
        // chat title.
        style.setGroupConversation(true)
        builder.setStyle(style)

        if (conversationsFeatureAvailability.supportsBubbles()) {
            val dynamicShortcut = ShortcutInfoCompat
                .Builder(context, chat.chatId)
                .setLongLived(true)
                .setShortLabel(chatName)
                .setIcon(IconCompat.createWithBitmap(chatIcon))
                .setIntent(intentsFactory.getShortcutIntent())
                .setCategories(ShortcutsController.shortcutCategory)
                .build()
            shortcutsController.updateShortcut(dynamicShortcut)
            builder.setShortcutInfo(dynamicShortcut)
        }
    }

    /**
     * The drawable is tinted white and rasterized at its intrinsic width and height before it is
     * wrapped as a bitmap icon.
     */
    private val threadIcon: IconCompat by lazy {
        val drawable = DrawableLoader.loadDrawable(
            context, R.drawable.msg_ic_thread_white_notification).withTint(Color.WHITE)
        val bitmap = drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
        IconCompat.createWithBitmap(bitmap)
    }
}
