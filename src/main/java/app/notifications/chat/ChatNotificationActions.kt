/*
 * Builds the intents and actions attached to one chat's notification: tapping the content,
 * replying inline, dismissing, marking as read, and a launcher shortcut intent. Each intent
 * carries the chat id, usually the chat title, and the extras from the given NotificationData. The
 * PendingIntents all use the chat's internal id as request code and FLAG_UPDATE_CURRENT, so
 * building a new one for the same chat replaces the extras of the earlier matching one. The reply
 * action suspends until the chat-rights flow emits its first value.
 */
package app.notifications.chat

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import actions.IntentBuilder
import analytics.NavigationSource
import app.chat.usecase.ChatInfoFlowUseCase
import app.ui.util.PendingIntents
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.NotificationActionService
import com.yandex.messaging.R
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.hospice.ChatArguments
import com.yandex.messaging.internal.authorized.chat.ChatInfoProvider
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.sdk.NotificationAction
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class ChatNotificationActions @Inject constructor(
    private val context: Context,
    private val nameReader: ChatInfoProvider,
    private val chat: PersistentChat,
    private val messagingIntentFactory: IntentBuilder,
    private val notificationAction: NotificationAction,
    private val getChatRightsUseCase: ChatInfoFlowUseCase
) {
    /**
     * Recomputed from chat.chatId on every access, not cached.
     */
    private val chatRequest: ChatRequest get() = ChatIdMapper.toChatRequest(chat.chatId)
    /**
     * toInt() keeps only the low 32 bits, so internal ids outside the Int range wrap around.
     */
    private val requestCode: Int get() = chat.chatInternalId.toInt()
    /**
     * The first matching branch wins, so a non-null callbackUrl overrides every
     * notificationAction. For example, a callbackUrl with Noop yields the NOTIFICATION_CLICK
     * intent, not the OPEN one.
     */
    fun getContentIntent(data: NotificationData): PendingIntent {
        val intent = when {
            data.callbackUrl != null -> {
                Intent("com.yandex.messenger.Chat.NOTIFICATION_CLICK")
                    .putExtra("Chat.CHAT_ID", chat.chatId)
                    .putExtra("Chat.BOT_ID", chat.addresseeId)
                    .putExtra("Chat.CHAT_NAME", nameReader.title)
                    .putExtras(data.extras)
            }

            // Dismiss still opens the chat, through the intent builder with Push as the navigation
            // source.
            notificationAction == NotificationAction.Dismiss -> {
                messagingIntentFactory.buildActionIntent(
                    context,                // context
                    openChatAction(),       // action
                    NavigationSource.Push   // navigationSource
                )
            }

            // The open-chat action is turned into an intent by ActionIntent itself, not by the
            // builder.
            notificationAction == NotificationAction.ActionIntent -> {
                NotificationAction.ActionIntent.toIntent(openChatAction())
            }

            // The embedder's provider builds the intent from the chat id and title alone, so
            // data.extras are not added here.
            notificationAction is NotificationAction.Provided -> {
                notificationAction.provider(chat.chatId, nameReader.title)
            }

            // An explicit OPEN intent marks the chat as opened from a notification with Push as
            // the source.
            notificationAction == NotificationAction.Noop -> {
                Intent("com.yandex.messenger.Chat.OPEN").apply {
                    putExtra("Chat.CHAT_ID", chat.chatId)
                    putExtra("Chat.BOT_ID", chat.addresseeId)
                    putExtra("Chat.OPEN_SOURCE", NavigationSource.Push.toSourceKey())
                    putExtra("Chat.OPENED_FROM_NOTIFICATION", true)
                    putExtra("Chat.CHAT_NAME", nameReader.title)
                    putExtras(data.extras)
                }
            }

            else -> {
                // Unmatched actions fall back to the same NOTIFICATION_CLICK intent as the
                // callbackUrl branch.
                Intent("com.yandex.messenger.Chat.NOTIFICATION_CLICK")
                    .putExtra("Chat.CHAT_ID", chat.chatId)
                    .putExtra("Chat.BOT_ID", chat.addresseeId)
                    .putExtra("Chat.CHAT_NAME", nameReader.title)
                    .putExtras(data.extras)
            }
        }
        // Assigning flags replaces any flags the builder or provider set, leaving only NEW_TASK,
        // which is needed to start an activity from outside an activity. setPackage keeps the
        // intent inside this app.
        intent.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setPackage(context.packageName)
        }

        return PendingIntents.getActivityIntent(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
    @return reply action if reply allowed or null otherwise
     */
    suspend fun getReplyIntent(notification: NotificationData, notificationId: Int, tag: String): NotificationCompat.Action? {
        // Only the first emitted rights value is read. Null tells the caller to show no reply
        // button.
        if (!getChatRightsUseCase(chatRequest).first().canReply()) return null

        val actionIntent = Intent(context, NotificationActionService::class.java)
        val chatArguments = ChatArguments.toArguments(chatRequest, NavigationSource.Notification2)
        actionIntent.apply {
            action = "com.yandex.messenger.Chat.REPLY"
            putExtra("Chat.CHAT_ID", chat.chatId)
            putExtra("Chat.CHAT_NAME", nameReader.title)
            putExtra("id", notificationId)
            putExtra("tag", tag)
            putExtras(notification.extras)
            // putExtras overwrites keys that already exist, so the chat arguments win over any
            // matching keys from the notification extras.
            putExtras(chatArguments)
            setPackage(context.packageName)
        }

        // FLAG_MUTABLE is set here, so the system can add the RemoteInput reply text to the
        // explicit service intent.
        val pendingIntent = PendingIntent.getService(
            context,
            requestCode,
            actionIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The service must read the typed reply under this same key.
        val remoteInput =
            RemoteInput.Builder("key_text_reply")
                .setLabel(context.getString(R.string.messenger_notification_reply_hint))
                .build()
        return NotificationCompat.Action.Builder(
            R.drawable.msg_ic_send_outline,
            context.getString(R.string.messenger_notification_reply_button),
            pendingIntent
        ).addRemoteInput(remoteInput).build()
    }

    /**
     * This intent is implicit, with only an action and a package, and it stores the chat id under
     * "chat id", not "Chat.CHAT_ID" as the other intents do.
     */
    fun getDismissIntent(data: NotificationData): PendingIntent {
        val openChatArguments = ChatArguments.toArguments(chatRequest, NavigationSource.Notification2)
        val bundle = Intent("com.yandex.messenger.Chat.DISMISS")
            .setPackage(context.packageName)
            .putExtra("chat id", chat.chatId)
            .putExtras(openChatArguments)
            .putExtras(data.extras)

        return PendingIntents.getServiceIntent(
            context,
            requestCode,
            bundle,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * The immutable flag works here because the system adds no input. The notification id and tag
     * are passed through to the service.
     */
    fun getMarkAsReadIntent(data: NotificationData, notificationId: Int, notificationTag: String): PendingIntent {
        val openChatArguments = ChatArguments.toArguments(chatRequest, NavigationSource.Notification2)
        val actionIntent = Intent(context, NotificationActionService::class.java)
            .setPackage(context.packageName)
            .putExtra("Chat.CHAT_ID", chat.chatId)
            .putExtras(openChatArguments)
            .putExtra("Chat.CHAT_NAME", nameReader.title)
            .putExtras(data.extras)
            .putExtra("id", notificationId)
            .putExtra("tag", notificationTag)
        // Reply and mark-as-read share the same component and request code. Their different
        // actions make them separate PendingIntents, so FLAG_UPDATE_CURRENT does not overwrite one
        // with the other.
        actionIntent.action = "com.yandex.messenger.Chat.MARK_AS_READ"

        return PendingIntent.getService(
            context,
            requestCode,
            actionIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * This returns a plain Intent, not a PendingIntent, with Shortcut2 as the source and the same
     * NEW_TASK and package settings as the content intent.
     */
    fun getShortcutIntent(): Intent {
        return messagingIntentFactory.buildActionIntent(
            context,
            MessagingAction.OpenChatFromShortcut(chatRequest),
            NavigationSource.Shortcut2
        ).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setPackage(context.packageName)
        }
    }

    /**
     * Shared by the Dismiss and ActionIntent branches, so both open the chat with a sliding exit.
     */
    private fun openChatAction(): MessagingAction {
        return MessagingAction.OpenChat(
            chatRequest = chatRequest,
            useSlidingExit = true
        )
    }

    companion object
}
