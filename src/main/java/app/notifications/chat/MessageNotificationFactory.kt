/*
 * Turns one message row read from a MessageCursor into a NotificationMessage, or returns null when
 * that row should not notify. run sorts the row by its data type: removed and moderated-out data
 * are dropped, unsupported and tech data get their own builders, and all other data goes to the
 * deferred or regular builder with either the media or the common text resolver. The builders
 * filter out hidden messages and, when mentionsOnly is set, messages that neither mention the user
 * nor count as important, then look up names in the user table for the title. The moderationPassed
 * flag carries state between calls on one instance. While requireModeration is set, deferred rows
 * produce nothing until a regular row has passed the visibility check. Factory2 holds the injected
 * dependencies and returns a new instance on each create call.
 */
package app.notifications.chat

import android.content.Context
import android.os.Build
import app.imageloader.MessageTypeChecks
import com.yandex.images.ImageManager
import com.yandex.messaging.R
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.users.UserInfo as UserInfo2
import com.yandex.messaging.core.net.entities.proto.NotificationMeta
import com.yandex.messaging.internal.MessageVisibilityChecker
import com.yandex.messaging.internal.UnsupportedMessageReporter
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.ModeratedOutMessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.TechMeetingStartedMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.storage.Query2
import com.yandex.messaging.veltevan.domain.entities.TechVeldeLinEndedMessage
import dagger.Lazy
import javax.inject.Inject
import experiments.ExperimentConfig

/**
 * Results for deferred rows depend on which rows this same instance handled before, so one
 * instance should serve one pass over the cursor.
 */
class MessageNotificationFactory(
    private val mentionsOnly: Boolean,
    private val requireModeration: Boolean,
    private val context: Context,
    private val persistentChat: PersistentChat,
    private val userCredentials: UserCredentials2,
    private val appDatabase: AppDatabase,
    private val messageModerationHelper: MessageVisibilityChecker,
    private val mediaMessagesTextResolver: MediaMessagesTextResolver,
    private val commonMessagesTextResolver: CommonMessagesTextResolver,
    private val unsupportedMessageReporter: Lazy<UnsupportedMessageReporter>,
    private val mediaPreviewResolver: MediaPreviewResolver?,
    private val experimentConfig: ExperimentConfig
) : Query2<MessageCursor, NotificationMessage?> {
    /**
     * Set by buildRegularNotification once a regular message passes the visibility check and never
     * reset afterwards. buildDeferredNotification reads it.
     */
    private var moderationPassed = false
    /**
     * Returns a single space when the sender is unknown. In a special namespace the display name
     * is preferred, falling back to shownName when it is null. A non-empty forward author name
     * follows an arrow, and below API 30 a colon ends the title. For example, sender Ann forwarded
     * from Bob on API 29 gives "Ann → Bob:".
     */
    private fun formatSenderTitle(sender: UserInfo2?, forwardChat: UserInfo2?): String {
        var title : String
        if (sender == null) {
            return " "
        }
        if (persistentChat.isSpecialNamespace) {
            title = sender.displayName ?: sender.shownName
        } else {
            title = sender.shownName
        }
        if (!forwardChat?.shownName.isNullOrEmpty()) {
            title += " \u2192 " + forwardChat?.shownName
        }
        // in Android R we don't need to add colon
        if (Build.VERSION.SDK_INT < 30) {
            title += ":"
        }
        return title
    }

    /**
     * The filters run in this order: hidden message type, hidden row, then visibility with false
     * as the second argument. moderationPassed is set once all three pass, so a row that the
     * mentions filter drops later still counts as moderated.
     */
    private fun buildRegularNotification(cursor: MessageCursor, recipientsResolver: MessageRecipientsResolver): NotificationMessage? {
        val data = cursor.messageData
        if (MessageTypeChecks.isHiddenMessage(data)) {
            return null
        }
        if (cursor.isHidden) {
            return null
        }
        if (!messageModerationHelper.isVisible(data, false)) {
            return null
        }
        moderationPassed = true
        val resolvedMessage = recipientsResolver.resolve(data)
        val replyData = cursor.replyData
        // A row counts as a mention in any of these cases: the resolved mentions contain the
        // current user's guid, it replies to a message by that user, the cursor flags it as
        // mentioning, or it is an important message.
        val isMentioned = (
                resolvedMessage.mentions.contains(userCredentials.guid) ||
                        (replyData != null && userCredentials.guid == replyData.authorGuid)
                ) || cursor.isMentioned ||
                MessageTypeChecks.isImportantMessage(data)
        if (mentionsOnly && !isMentioned) {
            return null
        }
        // The sender and any forward author are looked up in the user table. A missing sender
        // gives a blank title rather than dropping the notification.
        val userDao = appDatabase.userDao
        val userInfo = userDao.getUser(cursor.senderGuid)
        val forwardedChat = cursor.forwardAuthorGuid?.let { userDao.getUser(it) }
        val title = formatSenderTitle(userInfo, forwardedChat)
        return NotificationMessage(
            resolvedMessage.text,
            cursor.messageHistoryId,
            cursor.messageTime.time,
            data.type,
            cursor.senderGuid,
            title,
            mediaPreviewResolver?.resolveMedia(data),
            data,
            cursor.notificationMeta
        )
    }

    /**
     * Unlike the regular path, this path ignores the cursor's hidden flag and mentionsOnly and
     * passes true to the visibility check. It also leaves the sender guid empty and the title
     * null.
     */
    private fun buildDeferredNotification(cursor: MessageCursor, messagesTextResolver: MessageRecipientsResolver): NotificationMessage? {
        // While requireModeration is set, deferred rows yield nothing until this instance has
        // passed a regular message through moderation.
        if (!moderationPassed && requireModeration) {
            return null
        }
        val data = cursor.messageData
        if (MessageTypeChecks.isHiddenMessage(data)) {
            return null
        }
        if (!messageModerationHelper.isVisible(data, true)) {
            return null
        }
        val resolvedMessage = messagesTextResolver.resolve(data)
        return NotificationMessage(
            resolvedMessage.text,
            cursor.messageHistoryId,
            cursor.messageTime.time,
            data.type,
            "",
            null,
            mediaPreviewResolver?.resolveMedia(data),
            data,
            cursor.notificationMeta,
        )
    }

    /**
     * Deferred tech rows never notify. The initiator's title is used both in the notification and
     * by TechMessageTextVisitor.
     */
    private fun buildTechNotification(cursor: MessageCursor, message: TechBaseMessage): NotificationMessage? {
        if (cursor.isDeferred) {
            return null
        }
        if (MessageTypeChecks.isHiddenMessage(message)) {
            return null
        }
        if (mentionsOnly && !MessageTypeChecks.isImportantMessage(message)) {
            return null
        }
        val initiator = message.initiator
        val title = formatSenderTitle(appDatabase.userDao.getUser(initiator), null)
        val message2 = TechMessageTextVisitor(context, experimentConfig, title)
        // When the visitor returns null for this message, no notification is built. Otherwise its
        // text becomes the body, preview and meta stay null, and the last argument flags
        // meeting-related messages.
        return message.accept(message2)?.let {
            NotificationMessage(
                it,
                cursor.messageHistoryId,
                cursor.messageTime.time,
                message.type,
                initiator,
                title,
                null,
                message,
                null,
                isMeetingMessage(message)
            )
        }
    }

    /**
     * The unsupported-message report is sent before any filtering, so it fires even for rows that
     * produce no notification.
     */
    private fun buildUnsupportedNotification(cursor: MessageCursor): NotificationMessage? {
        unsupportedMessageReporter.get().reportUnsupportedAsync()
        val data = cursor.messageData
        if (MessageTypeChecks.isHiddenMessage(data)) {
            return null
        }
        if (mentionsOnly && !MessageTypeChecks.isImportantMessage(data)) {
            return null
        }
        // Unlike the other builders, this one drops the notification when the sender is unknown,
        // because the text embeds the sender's shown name.
        val senderInfo = appDatabase.userDao.getUser(cursor.senderGuid) ?: return null
        val text = context.getString(
            R.string.messenger_chat_unsupported_message_text,
            senderInfo.shownName
        )
        return NotificationMessage(
            text,
            cursor.messageHistoryId,
            cursor.messageTime.time,
            data.type,
            "",
            " ",
            null,
            data,
            null
        )
    }

    /**
     * True for a meeting-started message and for TechVeldeLinEndedMessage.
     */
    private fun isMeetingMessage(message: MessageData): Boolean = message is TechMeetingStartedMessage ||
            message is TechVeldeLinEndedMessage

    /**
     * The order of checks matters. Removed and moderated-out data are dropped first, and
     * unsupported and tech data take their own builders whatever the deferred flag. Only media
     * data and all remaining data are split by cursor.isDeferred.
     */
    override fun run(cursor: MessageCursor): NotificationMessage? {
        val data = cursor.messageData
        if (data is RemovedMessageData) {
            return null
        }
        if (data is ModeratedOutMessageData) {
            return null
        }
        if (data is UnsupportedMessageData) {
            return this.buildUnsupportedNotification(cursor)
        }
        if (data is TechBaseMessage) {
            return this.buildTechNotification(cursor, data)
        }
        if (data is MediaMessageData) {
            if (cursor.isDeferred) {
                return this.buildDeferredNotification(cursor, mediaMessagesTextResolver)
            }
            return this.buildRegularNotification(cursor, mediaMessagesTextResolver)
        }
        if (cursor.isDeferred) {
            return this.buildDeferredNotification(cursor, commonMessagesTextResolver)
        }
        return this.buildRegularNotification(cursor, commonMessagesTextResolver)
    }

    /**
     * Each create call returns a new factory with its own moderationPassed flag. All of them share
     * these dependencies and one preview resolver.
     */
    class Factory2 @Inject constructor(
        private val context: Context,
        private val userCredentials: UserCredentials2,
        private val appDatabase: AppDatabase,
        private val messageModerationHelper: MessageVisibilityChecker,
        private val mediaMessagesTextResolver: MediaMessagesTextResolver,
        private val commonMessagesTextResolver: CommonMessagesTextResolver,
        private val unsupportedMessageReporter: Lazy<UnsupportedMessageReporter>,
        private val persistentChat: PersistentChat,
        private val experimentConfig: ExperimentConfig,
        imageManager: ImageManager
    ) {

        /**
         * Created once per Factory2 and shared by every factory it creates.
         */
        private val mediaPreviewResolver = MediaPreviewResolver(context, imageManager)

        /**
         * requireModeration defaults to true, so deferred messages wait for a moderated regular
         * message unless the caller passes false.
         */
        fun create(mentionsOnly: Boolean, requireModeration: Boolean = true): MessageNotificationFactory {
            return MessageNotificationFactory(
                mentionsOnly,
                requireModeration,
                context,
                persistentChat,
                userCredentials,
                appDatabase,
                messageModerationHelper,
                mediaMessagesTextResolver,
                commonMessagesTextResolver,
                unsupportedMessageReporter,
                mediaPreviewResolver,
                experimentConfig
            )
        }
    }


}
