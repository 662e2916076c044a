/*
 * Builds the chat-list preview line for a chat and keeps it current as the chat's last message or
 * its author's name changes. createFlow observes the last message, then that message's info, then
 * (unless the author is to be hidden) the author's resolved name. At each stage flatMapLatest
 * switches to the newest source and drops the older inner flow. The text is formatted to plain
 * form, optionally given a colored author label, passed through the span highlighter, and packed
 * with date, status, icon and missed-call flag into PreviewResult. Theme colors and the
 * own-message prefix are read once from the Activity when the instance is built.
 */
package com.yandex.messaging.internal

import android.app.Activity
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.chat.admins.ListenableFlow
import app.common.TextFormatUtils
import app.di.factory.UserNameFlowUseCase
import app.di.factory.UserNameParams
import users.resolveName
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.internal.storage.PersistentChat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import theme.ThemeColors

class ChatListPreviewUseCase @Inject constructor(
    private val context: Activity,
    private val getLastMessageUseCase: GetLastMessageUseCase,
    private val getMessageInfoFlowUseCase: MessageInfoInteractor,
    private val spannableMessageObservable: EditableSpanHighlighter,
    dispatchers: CoroutineDispatchers,
    private val messageFormatter: SpannableFormatter,
    private val getUserNameFlowUseCase: UserNameFlowUseCase
) : ListenableFlow<ChatListPreviewUseCase.PreviewParams, ChatListPreviewUseCase.PreviewResult>(dispatchers.io()) {

    /**
     * The prefix doubles as a marker: getUserNameFlow emits it when the author id is null, and
     * buildPreviewTitle compares names against it to recognise those messages.
     */
    private val ownMessagePrefix = context.getString(R.string.messenger_own_message_prefix)

    /**
     * Resolved once at construction, so this instance keeps the color of the theme active at that
     * moment.
     */
    private val lastMessageTextColor = ThemeColors.getThemeColor(
        context,
        R.attr.messagingChatListLastMessageTextColor
    )
    private val lastMessageAuthorColor = ThemeColors.getThemeColor(
        context,
        R.attr.messagingChatListLastMessageAuthorColor
    )

    /**
     * Each new last-message result cancels the info flow of the previous one, and each new info
     * cancels the name and span flow built for the older info, so only the latest message reaches
     * subscribers.
     */
    override fun createFlow(params: PreviewParams): Flow<PreviewResult> =
        getLastMessageUseCase
            .observe(GetLastMessageUseCase.LastMessageRequest(params.chatRequest, params.doNotShowHidden))
            .flatMapLatest { result ->
                getMessageInfoFlowUseCase
                    .observe(
                        MessageInfoInteractor.InfoParams(
                            params.chatRequest,
                            result.localMessage
                        )
                    )
                    .flatMapLatest { info ->
                        if (info.plainText == null) {
                            // A message without plain text emits nothing, so a collector keeps
                            // whatever PreviewResult it received last.
                            emptyFlow()
                        } else {
                            buildMessageFlow(
                                result.chat,
                                info.authorId,
                                info.plainText.toString(),
                                info.isDoNotShowAuthor
                            ).map { message ->
                                PreviewResult(
                                    lastMessage = message,
                                    lastMessageDate = info.date,
                                    lastMessageStatus = info.status,
                                    lastMessageIconRes = info.iconRes,
                                    isMissedCall = info.isMissedCall
                                )
                            }
                        }
                    }
            }

    data class PreviewParams(
        val chatRequest: ChatRequest,
        val doNotShowHidden: Boolean
    )

    data class PreviewResult(
        val lastMessage: CharSequence,
        val lastMessageDate: Date?,
        val lastMessageStatus: MessageStatus,
        val lastMessageIconRes: Int?,
        val isMissedCall: Boolean
    )

    /**
     * When isDoNotShowAddress is true the raw text goes straight to the highlighter with no author
     * label. Otherwise every emitted name rebuilds the title and restarts highlighting.
     */
    private fun buildMessageFlow(
        chat: PersistentChat,
        authorId: String?,
        text: String?,
        isDoNotShowAddress: Boolean
    ): Flow<CharSequence> {
        if (text == null) {
            return emptyFlow()
        }
        val stringBuilder = Editable.Factory.getInstance().newEditable(text)
        return if (isDoNotShowAddress) {
            spannableMessageObservable.createSpanFlow(
                stringBuilder,
                EditableSpanHighlighter.defaultSpanCreator()
            )
        } else {
            // Сделать строку для показа в предпросмотре с именем автора
            getUserNameFlow(authorId).flatMapLatest {
                spannableMessageObservable.createSpanFlow(
                    SpannableStringBuilder(buildPreviewTitle(chat, it, text)),
                    EditableSpanHighlighter.defaultSpanCreator()
                )
            }
        }
    }

    /**
     * A null id yields a single emission of the own-message prefix. Otherwise every update from
     * the user-name flow is resolved against the Activity resources, so a rename refreshes the
     * preview.
     */
    private fun getUserNameFlow(userId: String?): Flow<String?> {
        return if (userId == null) {
            flowOf(ownMessagePrefix)
        } else {
            getUserNameFlowUseCase.buildFlow(UserNameParams(userId)).map {
                it.resolveName(context.resources)
            }
        }
    }

    /**
     * Example: in a group chat with name "Anna" and text "hi", the else branch builds a styled
     * label from "Anna" and "hi" using the author and text colors. In a private chat the same
     * message yields just "hi". An own message, whose name equals the prefix, still gets the
     * prefix label.
     */
    private fun buildPreviewTitle(
        chat: PersistentChat,
        fromName: String?,
        text: String
    ): CharSequence {
        val plainMessage = messageFormatter.formatPlain(text)
        // В личных и особых чатах чужие сообщения показываются без имени автора
        return if (
            (chat.isPrivate || chat.isSpecialNamespace()) &&
            fromName != ownMessagePrefix
        ) {
            SpannableStringBuilder()
                .append(plainMessage)
                .apply {
                    // The text color span covers the whole appended message, from 0 to its length.
                    setSpan(
                        ForegroundColorSpan(lastMessageTextColor),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                .toString()
        } else {
            TextFormatUtils.styledLabel(
                fromName,
                plainMessage.toString(),
                lastMessageAuthorColor,
                lastMessageTextColor
            )
        }
    }
}
