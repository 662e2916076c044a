/*
 * Binds one message found by global search into a list row: its date, sender-prefixed and
 * highlighted message text, the parent chat's title and avatar, and up to two badges. onCreate
 * clears the previous text and sender, sets the date, then starts flows in the brick's listeners
 * scope. Each sender-name emission calls bindMessageText, which rebuilds the whole text and
 * replaces the highlight subscription. onDestroy closes that subscription, and isSameData treats
 * two items as one when their chat id and message timestamp match.
 */
package app.globalsearch

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.common.DateFormatter
import app.chat.admins.ChatActionsSource
import app.di.factory.UserNameFlowUseCase
import app.di.factory.UserNameParams
import app.di.factory.resolveName
import app.ui.util.ViewInflater
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.R
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.internal.EditableSpanHighlighter
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.analytics.ViewAnalyticsName
import com.yandex.messaging.ui.badges.MarkedBadgeImageView
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.TimeUtils
import com.yandex.messaging.internal.ChatView
import theme.ThemeColors
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GlobalSearchMessageHolder(
    itemView: View,
    private val chatViewDataProvider: ChatDisplayNameFlowProvider,
    private val messageObservable: EditableSpanHighlighter,
    clickListener: SearchMembersInjector,
    private val formatter: SpannableFormatter,
    private val getChatBadgesUseCase: ChatActionsSource,
    private val getUserNameFlowUseCase: UserNameFlowUseCase
) : ViewHolderBrick(itemView) {

    companion object {
        /**
         * Placed before the message text, followed by a space, when the chat id is in the local
         * namespace that bindMessageText treats as a thread.
         */
        private const val THREAD_ICON = "\uD83D\uDCAC"
    }

    private val context = itemView.context
    private val resources = context.resources

    private val avatarView = ViewInflater.findViewAndCast(itemView, R.id.global_search_message_avatar) as AvatarImageView
    private val titleView = ViewInflater.findViewAndCast(itemView, R.id.global_search_message_title) as TextView
    private val textView = ViewInflater.findViewAndCast(itemView, R.id.global_search_message_text) as TextView
    private val dateView = ViewInflater.findViewAndCast(itemView, R.id.global_search_message_date) as TextView
    private val badge = ViewInflater.findViewAndCast(itemView, R.id.global_search_message_badge) as MarkedBadgeImageView
    private val secondBadge = ViewInflater.findViewAndCast(itemView, R.id.global_search_message_badge2) as MarkedBadgeImageView

    private val primaryTextColor = ThemeColors.resolveColor(context, R.attr.messagingCommonTextPrimaryColor)
    private val ownMessagePrefix = resources.getString(R.string.messenger_own_message_prefix)

    private val dateFormatter = DateFormatter(itemView.context)

    /**
     * Highlight holder for the current editable text; closed before each rebuild and on destroy,
     * so one holder at most stays open.
     */
    private var subscription: ChatView? = null
    /**
     * Filled with the own-message prefix or the resolved author name before bindMessageText runs.
     */
    private var senderName: String? = null


    init {
        itemView.setOnClickListener {
            // Reads data at click time, so a recycled row reports the item it currently shows.
            clickListener.inject(data as SearchItem)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Clearing stops a recycled row from showing the previous item's text and sender until the
        // new name arrives.
        textView.text = null
        senderName = null
        val item = data as SearchItem.MessageItem
        ViewAnalyticsName.set(itemView, ViewAnalyticsName("message", item.authorId))
        // The message reference timestamp is in microseconds.
        val date = TimeUtils.microsToDate(item.messageRef.timestamp)
        val formattedTime = dateFormatter.formatDateForChatList(date)
        dateView.text = formattedTime
        // Own messages use the fixed prefix at once; other authors are resolved through a flow,
        // and every name emission rebinds the text.
        if (item.isOwn) {
            senderName = ownMessagePrefix
            bindMessageText()
        } else {
            getUserNameFlowUseCase.observe(UserNameParams(item.authorId)).onEach { userNameResult ->
                val name = userNameResult.resolveName(itemView.resources)
                senderName = name
                bindMessageText()
            }.launchIn(listeners)
        }
        val id = ChatId.parse(item.chatId)
        // A thread shows the title and avatar of its parent chat
        val parentChatId = (id as? ChatId.ThreadId)?.parentChatId ?: id
        chatViewDataProvider.observeDisplayData(ChatIdMapper.fromChatId(parentChatId.id), R.dimen.avatar_size_48
        ).onEach { data ->
                applyTitleAndAvatar(data.chatName, data.avatar)
        }.launchIn(listeners)
        // Badges come from the item's own chat id, even for a thread, while the title and avatar
        // come from the parent chat.
        getChatBadgesUseCase.observe(ChatIdMapper.fromChatId(item.chatId)).onEach { list ->
            badge.setBadge(list.getOrNull(0))
            secondBadge.setBadge(list.getOrNull(1))
            // With no badges the text gets two lines; with one or more it gets one.
            textView.setLines(if (list.isEmpty()) 2 else 1)
        }.launchIn(listeners)
    }

    private fun applyTitleAndAvatar(title: String?, avatar: Drawable?) {
        avatarView.setImageDrawable(avatar)
        titleView.setText(title)
    }

    /**
     * Builds the text as optional thread marker, optional sender, then message. With a non-own
     * message in a personal chat, sender Ann and text hi, the result is "Ann: hi"; in a group or
     * channel only own messages show the sender prefix.
     */
    private fun bindMessageText() {
        subscription?.close()
        subscription = null
        val data = data as SearchItem.MessageItem
        val isGroup = ChatNamespaces.isGroupChatId(data.chatId)
        val isChannel = ChatNamespaces.isChannelChatId(data.chatId)
        val isThread = ChatNamespaces.isLocalChatId(data.chatId)
        val showSenderName = (!isGroup && !isChannel) || data.isOwn
        val ssb = SpannableStringBuilder()
        if (isThread) {
            ssb.append("$THREAD_ICON ")
        }
        if (showSenderName) {
            ssb.append(senderName).append(": ")
        }
        // Set before the message is appended, so only the marker and prefix are coloured; the
        // exclusive flags keep the span from growing over appended text.
        ssb.setSpan(ForegroundColorSpan(primaryTextColor), 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val displayText = formatter.formatPlain(data.text)
        ssb.append(displayText)
        // The editable buffer type makes editableText available for the highlighter to add spans
        // to.
        textView.setText(ssb, TextView.BufferType.EDITABLE)
        val text = textView.editableText
        subscription = messageObservable.createSpanHolder(text, EditableSpanHighlighter.spanCreator)
    }

    /**
     * Closes the highlight subscription; the flows launched in the brick scope are not closed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscription?.close()
        subscription = null
    }

    override fun isSameData(item1: Any?, item2: Any?): Boolean =
        isSameMessage(item1 as SearchItem.MessageItem?, item2 as SearchItem.MessageItem?)

    /**
     * Two null items count as the same; a null item never matches a non-null one, because the
     * non-null side's chat id is never null.
     */
    protected fun isSameMessage(message1: SearchItem.MessageItem?, message2: SearchItem.MessageItem?): Boolean =
        message1?.chatId == message2?.chatId && message1?.messageRef?.timestamp == message2?.messageRef?.timestamp
}
