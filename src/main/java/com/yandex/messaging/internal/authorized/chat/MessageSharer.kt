/*
 * Loads chat messages by timestamp ref from the cache and renders each one as plain text lines
 * according to its type. It then copies the text to the clipboard or shares it through a share
 * intent. A multi-message selection is sorted by time and joined into a transcript with date
 * headers and per-sender lines. A single message gives only its own lines. Any selection that
 * loads nothing or renders as blank text does nothing at all.
 */
package com.yandex.messaging.internal.authorized.chat

import android.content.Context
import android.text.TextUtils
import com.yandex.alicekit.core.utils.IntentUtils
import com.yandex.messaging.AppResources
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.internal.MentionFormatter
import com.yandex.messaging.internal.TimestampMessageRef as TimeValue
import com.yandex.messaging.internal.entities.MediaFileMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.previewText
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import app.common.ClipboardController
import app.common.ToastLogger
import app.di.factory.UserNameParams
import app.di.factory.UserNameResolver
import app.di.factory.resolveName
import app.imageloader.DrawableLoader
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import logging.Logger

class MessageSharer @Inject constructor(
    private val context: Context,
    private val persistentChat: PersistentChat,
    private val messengerCache: MessengerCacheStorage,
    private val mentionedTextConstructor: MentionFormatter,
    private val messageFormatter: SpannableFormatter,
    private val clipboardController: ClipboardController,
    private val userNameSyncProvider: UserNameResolver
) {
    /**
     * Both formats follow the device's locale and its 12/24-hour setting, because they come from
     * Android's DateFormat helpers.
     */
    private val dateFormat: DateFormat = android.text.format.DateFormat.getDateFormat(context)
    private val timeFormat: DateFormat = android.text.format.DateFormat.getTimeFormat(context)

    fun copyRefsToClipboard(refs: Set<TimeValue>, includeMentions: Boolean) {
        // A null result means nothing loaded or the text was blank, so there is no copy and no
        // toast.
        val text = buildSetText(refs, includeMentions) ?: return
        copyToClipboard(text)
    }

    /**
     * Unlike the set path, this adds no date header and no sender line.
     */
    fun copyRefToClipboard(ref: TimeValue, includeMentions: Boolean) {
        val text = buildRefText(ref, includeMentions) ?: return
        copyToClipboard(text)
    }

    fun shareRefs(refs: Set<TimeValue>, includeMentions: Boolean) {
        // Like the copy paths, a selection that loads nothing or yields only blank text shares
        // nothing.
        val text = buildSetText(refs, includeMentions) ?: return
        IntentUtils.shareText(context, text)
    }

    private fun buildSetText(refs: Set<TimeValue>, includeMentions: Boolean): String? {
        // Refs whose message cannot be loaded are dropped without notice before sorting.
        val items = collectItems(refs).sorted()
        if (items.isEmpty()) return null

        val builder = StringBuilder()
        appendItems(items, builder, includeMentions)

        // Messages can render to empty lines, so a non-empty list can still produce blank text.
        if (builder.isBlank()) return null

        return builder.toString()
    }

    private fun copyToClipboard(text: String) {
        // The success toast appears only when the controller reports that the copy succeeded. The
        // clip label is empty.
        if (clipboardController.copyPlainText(label = "", text = text)) {
            DrawableLoader.preloadDrawable(context, AppResources.string.chat_share_copy_done_toast); ToastLogger.logToast(context.resources.getString(AppResources.string.chat_share_copy_done_toast))
        }
    }

    private fun buildRefText(ref: TimeValue, includeMentions: Boolean): String? {
        val item = loadMessageItem(ref) ?: return null

        val text = TextUtils.join("\n", item.toShareLines(includeMentions))
        if (text.isBlank()) return null

        return text
    }

    private fun collectItems(refs: Set<TimeValue>): List<MessageItem> {
        val items = mutableListOf<MessageItem>()
        refs.forEach { ref ->
            loadMessageItem(ref)?.let { messageItem ->
                items.add(messageItem)
            }
        }
        return items
    }

    private fun resolveUserName(guid: String): String {
        return userNameSyncProvider
            .resolve(UserNameParams(guid))
            .resolveName(context.resources)
    }

    /**
     * Only the first row is read, and use closes the cursor even on the early return.
     */
    private fun loadMessageItem(ref: TimeValue): MessageItem? {
        val cursor = queryMessageCursor(ref)
        cursor.use {
            if (it.moveToFirst()) {
                return MessageItem(it)
            }
        }

        return null
    }

    private fun queryMessageCursor(ref: TimeValue): MessageCursor {
        val internalChatKey = persistentChat.internalChatKey()
        // A ref whose timestamp matches the chat's internal key is looked up under that key's
        // internal id; every other ref uses the chat's own internal id.
        return if (internalChatKey != null && ref.timestamp == internalChatKey.getTimestamp()) {
            messengerCache.getMessageCursorByPosition(internalChatKey.getInternalId(), ref)
        } else {
            messengerCache.getMessageCursorByPosition(persistentChat.chatInternalId, ref)
        }
    }

    private fun appendItems(
        items: List<MessageItem>,
        builder: StringBuilder,
        includeMentions: Boolean
    ) {
        // For example, messages by A, A and then B on one date give "date\n\nA, 10:00:\nt1\nt2\nB,
        // 10:05:\nt3".
        var lastDate: String? = null
        var lastSender: String? = null

        items.forEachIndexed { index, item ->
            if (item.dateText != null && item.dateText != lastDate) {
                builder.append(item.dateText).append("\n\n")
                lastDate = item.dateText
                // Clearing the sender makes the first message under a new date header always get a
                // sender line.
                lastSender = null
            }
            if (item.senderName != lastSender) {
                // senderName holds the author id, which is resolved to a display name only when
                // the sender changes.
                builder.append(resolveUserName(item.senderName)).append(", ")
                if (item.timeText != null) {
                    builder.append(item.timeText).append(":")
                }
                lastSender = item.senderName
                builder.append("\n")
            }
            builder.append(TextUtils.join("\n", item.toShareLines(includeMentions)))
            // This leaves no trailing newline after the last item.
            if (index != items.size - 1) {
                builder.append("\n")
            }
        }
    }

    /**
     * An inner class, so it uses the outer formats, the context and the chat.
     */
    private inner class MessageItem(cursor: MessageCursor) : Comparable<MessageItem> {
        private val date: Date? = cursor.date
        val dateText = dateFormat.format(date)
        val timeText = timeFormat.format(date)
        private val data: MessageData = cursor.messageData
        val senderName = cursor.authorId
        private val sortKey = cursor.timestamp
        private val mentionedText = cursor.messageOverride
        /**
         * The mention override is ignored for the current profile's own messages.
         */
        private val showMentions = cursor.authorId != persistentChat.currentProfileId

        /**
         * When both dates are present they decide the order. When only the other item has a date,
         * this item sorts first. In every other case the cursor timestamps decide.
         */
        override fun compareTo(other: MessageItem): Int {
            val dateA = date
            val dateB = other.date
            if (dateA != null && dateB != null) {
                return dateA.compareTo(dateB)
            }
            if (dateB != null) {
                return -1
            }
            return sortKey.compareTo(other.sortKey)
        }

        fun toShareLines(includeMentions: Boolean): List<String> {
            val lines = mutableListOf<String>()
            // The override text is used only when mentions are requested, the author is someone
            // else, and the override has text; otherwise the plain message text is used.
            val formattedText =
                (if (includeMentions && showMentions) mentionedText?.text
                else null) ?: data.text
            when (data.type) {
                0 -> {
                    lines.add(
                        messageFormatter
                            .formatLoose(mentionedTextConstructor.format(formattedText).text)
                            .toString()
                    )
                }
                // Types 1 and 2 and type 6 are cast to MediaFileMessageData and show only the file
                // name after a tag.
                1, 2 -> {
                    lines.add("[Media] " + (data as MediaFileMessageData).fileName)
                }
                6 -> {
                    lines.add("[File] " + (data as MediaFileMessageData).fileName)
                }
                3 -> {
                    lines.add(context.getString(AppResources.string.chat_share_geolocation_stub))
                }
                11 -> {
                    lines.add((data as VoiceMessageData).previewText(context.resources))
                }
                // This adds the gallery stub line, plus a second line with the caption only when
                // the mention-formatted caption is non-empty.
                10 -> {
                    lines.add(context.getString(AppResources.string.chat_share_gallery_stub))
                    if (formattedText != null) {
                        val formatted = mentionedTextConstructor.format(formattedText).text?.takeIf(CharSequence::isNotEmpty)
                        if (formatted != null) {
                            lines.add(
                                messageFormatter
                                    .formatLoose(formatted)
                                    .toString()
                            )
                        }
                    }
                }
                4 -> {
                    lines.add(context.getString(AppResources.string.chat_share_sticker_stub))
                }
                else -> {
                    // Unknown types are logged and rendered as a generic placeholder, so a new
                    // type never breaks copy or share.
                    Logger.debug("MessagesSharer") { "Unhandled message type ${data.type}" }
                    lines.add(
                        context.getString(AppResources.string.chat_share_unknown_message)
                    )
                }
            }

            return lines
        }
    }

    companion object {
        const val MAX_SELECTION = 8
    }
}
