/*
 * Injected factory that holds every dependency the chat notifiers need and hands each notifier the
 * subset it takes. The PersistentChat and ChatInfoProvider are injected once, so every notifier
 * from one factory instance that takes them shares the same chat data. Constructors are called
 * positionally. The order of each argument list must therefore follow the target class's
 * parameters, not the order of the fields here.
 */
package app.notifications

import android.content.Context
import app.notifications.chat.AvatarLoader
import app.notifications.chat.ChatNotificationActions
import app.notifications.chat.NotificationMessage
import com.yandex.messaging.internal.authorized.chat.ChatInfoProvider
import com.yandex.messaging.internal.authorized.notifications.ShortcutsController
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.sdk.ChatTextMapper
import javax.inject.Inject

internal class NotificationFactory2
@Inject constructor(
    private val context: Context,
    private val notificationDecorator: ChatTextMapper,
    private val nameReader: ChatInfoProvider,
    private val persistentChat: PersistentChat,
    private val avatarLoader: AvatarLoader,
    private val messengerShortcutsController: ShortcutsController,
    private val intentsFactory: ChatNotificationActions,
    private val conversationsFeatureAvailability: BubblesAvailability,
    private val messagingStyleBuilder: SelfPersonFactory
) {
    // Takes no chat, shortcut or intent dependencies, only the mapper, name reader, avatar loader,
    // self-person factory and messages.
    fun createBundleNotifier(messages: List<NotificationMessage>): MessagingStyleBuilder {
        return MessagingStyleBuilder(
            context,
            notificationDecorator,
            nameReader,
            avatarLoader,
            messagingStyleBuilder,
            messages
        )
    }

    // Same arguments as createMessageNotifier, but SingleMessageNotifier renders the message as a
    // one-entry MessagingStyle with the message avatar, not plain title and text.
    fun createSingleNotifier(message: NotificationMessage): SingleMessageNotifier {
        return SingleMessageNotifier(
            context,
            notificationDecorator,
            nameReader,
            avatarLoader,
            message
        )
    }

    // Order matches ConversationNotifier: shortcuts controller, bubbles availability, then intents
    // factory, with the chat before the messages.
    fun createConversationNotifier(messages: List<NotificationMessage>): ConversationNotifier {
        return ConversationNotifier(
            context,
            notificationDecorator,
            nameReader,
            avatarLoader,
            messengerShortcutsController,
            conversationsFeatureAvailability,
            intentsFactory,
            messagingStyleBuilder,
            persistentChat,
            messages
        )
    }

    fun createMessageNotifier(message: NotificationMessage): MessageNotifier {
        return MessageNotifier(
            context,
            notificationDecorator,
            nameReader,
            avatarLoader,
            message
        )
    }

    // Gets the same dependencies as the conversation notifier, but with the intents factory before
    // the bubbles availability.
    fun createHistoryNotifier(messages: List<NotificationMessage>): ChatNotificationBuilder {
        return ChatNotificationBuilder(
            context,
            notificationDecorator,
            nameReader,
            avatarLoader,
            messengerShortcutsController,
            intentsFactory,
            conversationsFeatureAvailability,
            messagingStyleBuilder,
            persistentChat,
            messages
        )
    }

    // Needs no chat data, only the context and the count.
    fun createCountNotifier(count: Int): UnapprovedChatNotificationBuilder {
        return UnapprovedChatNotificationBuilder(
            context,
            count
        )
    }

    // Here the messages come before the intents factory, availability, shortcuts controller and
    // chat.
    fun createSummaryNotifier(messages: List<NotificationMessage>): GroupNotificationBuilder {
        return GroupNotificationBuilder(
            context,
            notificationDecorator,
            nameReader,
            avatarLoader,
            messagingStyleBuilder,
            messages,
            intentsFactory,
            conversationsFeatureAvailability,
            messengerShortcutsController,
            persistentChat
        )
    }

    // Passes no text mapper, self-person factory, shortcuts or chat, only the context, name
    // reader, avatar loader and messages.
    fun createGroupSummaryNotifier(messages: List<NotificationMessage>): SummaryNotificationBuilder {
        return SummaryNotificationBuilder(
            context,
            nameReader,
            avatarLoader,
            messages
        )
    }
}
