/*
 * Shows an unapproved chat without revealing anything about it: a fixed title plus a pluralized
 * count of new messages, with no chat name, avatar or message text.
 */
package app.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import com.yandex.messaging.R
import javax.inject.Inject

class UnapprovedChatNotificationBuilder @Inject constructor(
    private val context: Context,
    private val newMessagesCount: Int
) : NotificationContent {

    override suspend fun showNotification(builder: NotificationCompat.Builder) {
        val resources = context.resources
        // The count is passed twice: once to choose the plural form and once as the format
        // argument. For example, 1 selects the singular form and inserts 1, while 0 follows the
        // locale's rule for zero.
        val messagesCountPlural = resources.getQuantityString(
            R.plurals.notification_new_messages_count,
            newMessagesCount,
            newMessagesCount)
        builder.setContentTitle(context.getString(R.string.notification_title_unapproved_chat))
        builder.setContentText(messagesCountPlural)
    }

}
