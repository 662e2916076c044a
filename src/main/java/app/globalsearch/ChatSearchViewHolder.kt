/*
 * Shows one chat as a row in search results and keeps the row current from several live sources.
 * onCreate resets the avatar state and clears the subtitle and badge only when the row is bound to
 * a different chat. It then starts four subscriptions in the brick's listeners scope: title and
 * avatar, chat info (subtitle visibility), meeting state, and badges. The online-status
 * subscription runs only between onResume and onPause, and it writes the last-seen subtitle text.
 * A click hands the bound item to the injected click listener.
 */
package app.globalsearch

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import app.meetings.chat.ActiveMeetingChatStatus
import app.chat.admins.ChatActionsSource
import app.chat.requests.GetOnlineStatusUseCase
import app.chat.requests.OnlineStatus
import app.factories.ScopeProvider
import app.factories.closeOnScopeCancel
import app.meetings.chat.MeetingChatFlowUseCase
import app.statuses.DisplayUserStatus
import app.ui.util.CloseableDelegate
import java.io.Closeable
import app.ui.util.ViewInflater
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.R
import com.yandex.messaging.analytics.ViewAnalyticsName
import com.yandex.messaging.formatting.LastSeenDateFormatter
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.ui.badges.MarkedBadgeImageView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Search result row for one chat, keyed by chatId; title, avatar, subtitle, badge and meeting
 * state update from subscriptions tied to the brick lifecycle.
 */
class ChatSearchViewHolder(itemView: View,
                           private val chatViewDataProvider: ChatDisplayNameFlowProvider,
                           private val getChatInfoUseCase: GetChatInfoUseCase,
                           private val getOnlineStatusUseCase: GetOnlineStatusUseCase,
                           private val lastSeenDateFormatter: LastSeenDateFormatter,
                           clickListener: SearchMembersInjector,
                           private val coroutineScopes: ScopeProvider,
                           private val hasMeetingInChatUseCase: MeetingChatFlowUseCase,
                           private val getChatBadgesUseCase: ChatActionsSource) : ViewHolderBrick(itemView) {
    private val avatarView = ViewInflater.findViewAndCast(itemView, R.id.global_search_item_avatar) as AvatarImageView
    private val titleView = ViewInflater.findViewAndCast(itemView, R.id.global_search_item_title) as TextView
    private val subtitleView = ViewInflater.findViewAndCast(itemView, R.id.global_search_item_subtitle) as TextView
    private val badgeView = ViewInflater.findViewAndCast(itemView, R.id.global_search_item_badge) as MarkedBadgeImageView
    /**
     * Holds the online-status subscription only while the brick is resumed; onResume assigns it
     * and onPause sets it back to null.
     */
    private var onlineStatusSubscription: Closeable? by CloseableDelegate()

    init {
        itemView.setOnClickListener {
            // Passes whatever item is bound at click time, so a reused row reports its current
            // chat.
            clickListener.inject(data as SearchItem)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assumes the bound data is a ChatItem; any other SearchItem makes this cast throw.
        val chatId = (data as SearchItem.ChatItem).id
        ViewAnalyticsName.set(itemView, ViewAnalyticsName("chat", chatId))
        // Resets the status and meeting marker so values from a previously bound chat do not
        // linger until the new subscriptions deliver.
        avatarView.setUserStatus(DisplayUserStatus.getEmpty())
        avatarView.setHasMeeting(false)
        // Stale values are cleared only when the view is bound to another chat
        if (chatId != subtitleView.tag) {
            subtitleView.text = null
        }
        // The tag remembers the chat id for the next onCreate: binding "a", then "a" again keeps
        // the subtitle text, while binding "b" afterwards clears it.
        subtitleView.tag = chatId
        if (chatId != badgeView.tag) {
            badgeView.visibility = View.GONE
        }
        badgeView.tag = chatId
        // This one request object keys all four subscriptions below.
        val request = ChatIdMapper.fromChatId(chatId)
        chatViewDataProvider.observeDisplayData(request, R.dimen.avatar_size_32)
            .onEach { showTitleAndAvatar(it.chatName, it.avatar) }
            .launchIn(listeners)
        // Chat info controls only subtitle visibility; the subtitle text comes from the
        // online-status subscription.
        getChatInfoUseCase.subscribeIn(request, listeners) {
            showSubtitle(it)
        }
        hasMeetingInChatUseCase.subscribeIn(request, listeners) {
            // Any status other than NoCall counts as an active meeting.
            showMeeting(it != ActiveMeetingChatStatus.NoCall)
        }
        getChatBadgesUseCase.subscribeIn(request, listeners) { badges ->
            badgeView.setBadge(if (badges.isEmpty()) null else badges[0])
        }.closeOnScopeCancel(listeners)
    }

    override fun onResume() {
        super.onResume()
        val chatId = (data as SearchItem.ChatItem).id
        // A fresh scope is created on every resume, and the new subscription replaces the one held
        // in the delegated property.
        onlineStatusSubscription = getOnlineStatusUseCase.subscribeIn(ChatIdMapper.fromChatId(chatId), coroutineScopes.createScope(false)) {
            showOnlineStatus(it as OnlineStatus)
        }
    }

    override fun onPause() {
        super.onPause()
        onlineStatusSubscription = null
    }

    private fun showTitleAndAvatar(title: String, avatarImage: Drawable?) {
        avatarView.setImageDrawable(avatarImage)
        titleView.text = title
    }

    private fun showSubtitle(info: ChatInfo) {
        // Example: isBot=true and isSupportChat=false gives VISIBLE; any other combination gives
        // GONE, even though showOnlineStatus still writes text into the view.
        subtitleView.visibility = if (info.isBot && !info.isSupportChat) View.VISIBLE else View.GONE
    }

    private fun showOnlineStatus(status: OnlineStatus) {
        avatarView.setUserStatus(DisplayUserStatus(null, status))
        // Turns the last-seen timestamp in milliseconds into display text for this context.
        subtitleView.text = lastSeenDateFormatter.format(itemView.context, status.lastSeenMs)
    }

    private fun showMeeting(isActive: Boolean) {
        avatarView.setHasMeeting(isActive)
    }

    /**
     * Rows are compared by chat id only, so changes to other fields of the same chat are not treated
     * as new data.
     */
    override fun isSameData(prevKey: Any, newKey: Any): Boolean {
        // Both keys must be ChatItems, or the casts throw.
        return (prevKey as SearchItem.ChatItem).id == (newKey as SearchItem.ChatItem).id
    }
}
