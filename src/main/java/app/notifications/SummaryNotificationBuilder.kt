/*
 * Builds a compact InboxStyle notification for one chat. The content title is the chat title, the
 * content text is the text of the final message in the list, and the large icon is the chat
 * avatar. The expanded style shows up to five message lines plus a count of the messages left out.
 * Because showNotification reads messages.last(), the list must not be empty.
 */
package app.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import com.yandex.messaging.R
import com.yandex.messaging.internal.authorized.chat.ChatInfoProvider
import app.notifications.chat.AvatarLoader
import app.notifications.chat.NotificationMessage
import javax.inject.Inject

/**
 * Informs the user about updates in a particular chat with the InboxStyle.
 */
class SummaryNotificationBuilder @Inject constructor(
    private val context: Context,
    private val nameReader: ChatInfoProvider,
    private val avatarLoader: AvatarLoader,
    private val messages: List<NotificationMessage>
) : NotificationContent {

    // Shows the last 5 messages as lines and the number of the remaining ones as summary.
    private fun buildInboxStyle(messages: List<NotificationMessage>): NotificationCompat.InboxStyle {
        val style = NotificationCompat.InboxStyle()
        // Despite its name, first holds the last five entries of the list, kept in list order.
        val first = messages.takeLast(5)
        // For example, 8 messages give lines for entries 4 to 8 and rest = 3, which becomes the
        // summary text. With five or fewer messages, rest is 0 and no summary text is set.
        val rest = messages.size - first.size
        first.forEach { msg ->
            style.addLine(msg.text)
        }
        if (rest > 0) {
            style.setSummaryText(context.getString(R.string.notification_more_messages_count, rest))
        }
        return style
    }

    override suspend fun showNotification(builder: NotificationCompat.Builder) {
        val chatName = nameReader.getTitle()
        val chatIcon = avatarLoader.loadChatAvatar()
        builder.setContentTitle(chatName)
        builder.setContentText(messages.last().text)
        builder.setStyle(buildInboxStyle(messages))
        builder.setLargeIcon(chatIcon)
    }
}
