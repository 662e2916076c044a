/*
 * Renders one recommended channel row in the discovery chat list, with its title, description,
 * avatar and join button. On creation it reads the bound `data` as a ChatItemKey and `extra` as
 * Dependencies, fills in the static text, and wires a row click that opens the chat by invite-hash
 * request and reports an analytics event. Unless the profile lifecycle dispatcher is already
 * destroyed, it also collects live display name and avatar updates into the `listeners` scope. The
 * join button sends a chat-id request through the key's optional handler, and isSameData decides
 * reuse by comparing the id, name and description.
 */
package app.ui.discovery

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.NavigationSource
import app.navigation3.Router
import chatlist.DiscoveryChatsUseCase.DiscoveryChatData
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import com.yandex.messaging.internal.storage.ChatListState
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import messaging.discovery.ChatRequestSender
import javax.inject.Inject
import javax.inject.Named
import app.support.inflateWithDirection
import debug.Assertions

class DiscoveryItemViewHolder @Inject constructor(
    @Named("view_holder_container_view") containerView: ViewGroup,
    private val textFormatter: SpannableFormatter,
) : ViewHolderBrick(containerView.inflateWithDirection(R.layout.msg_vh_chatlist_discovery_item, false)) {

    /**
     * Each lookup is cast straight to a non-null type, so the layout must hold these ids with
     * these view types or construction fails.
     */
    private val avatarView: AvatarImageView = itemView.findViewById<View>(R.id.chat_list_item_avatar_view) as AvatarImageView
    private val titleView: TextView = itemView.findViewById<View>(R.id.chat_list_item_title_text_view) as TextView
    private val contentTextView: TextView = itemView.findViewById<View>(R.id.chat_list_item_content_text_view) as TextView
    private val joinButton: View = itemView.findViewById<View>(R.id.join_channel_button) as View
    /**
     * Fallback title shown whenever a name is null or empty, both at bind time and on every later
     * display-data update.
     */
    private val defaultTitle = itemView.resources.getString(R.string.chatlist_discovery_default_title)

    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while the holder is bound.
     */
    var currentChatData: DiscoveryChatData? = null
        private set

    override fun onCreate() {
        super.onCreate()
        // The bound data must be a ChatItemKey, otherwise this cast throws.
        val chatItem = (data as ChatItemKey)
        val chatData = chatItem.chatData.also {
            this.currentChatData = it
        }

        titleView.setTitleOrDefault(chatData.name, defaultTitle)
        contentTextView.text = textFormatter.formatPlain(chatData.description.orEmpty())
        // Opening the chat and observing its display data both use this invite-hash request, while
        // the join button builds its own request from the chat id.
        val request = ChatIdMapper.fromInviteHash(chatData.inviteHash)
        val chatId = chatData.chatId

        // Opens the timeline with the ChatlistChannelRecommendation source first, then reports the
        // click with the captured chat id.
        itemView.setOnClickListener { v ->
            (extra as Dependencies).chatOpener(NavigationSource.ChatlistChannelRecommendation, request)
            reportChannelClick(chatId)
        }

        val profileRemoved = (extra as Dependencies).profileRemovedDispatcher.isDestroyed
        // The assertion fires only when assertions are enabled; the check below still skips the
        // subscription in every build.
        if (!Assertions.isDisabled() && profileRemoved) {
            Assertions.fail("Profile shouldn't be removed on viewHolder attach")
        }

        // Each emission overwrites the title and avatar, so the name from chatData shown above is
        // replaced once the provider emits.
        if (!(extra as Dependencies).profileRemovedDispatcher.isDestroyed) {
            (extra as Dependencies)
                .chatViewDataProvider
                .observeDisplayData(request, R.dimen.avatar_size_48)
                .onEach { updateTitleAndAvatar(it.chatName, it.avatar) }
                .launchIn(listeners)
        }

        joinButton.setOnClickListener {
            // Reads the key again at click time, and does nothing when it has no invite handler.
            val chatHandler = (data as ChatItemKey).inviteHandler
            chatHandler?.let { h ->
                h.send(ChatIdMapper.fromChatId(chatData.chatId))
            }
        }
    }

    /**
     * Only chatId, name and description are compared, so keys that differ just in inviteHash or
     * inviteHandler count as the same.
     */
    override fun isSameData(prevKey: Any?, newKey: Any?): Boolean =
        isContentEqual(prevKey as ChatItemKey, newKey as ChatItemKey)

    protected fun isContentEqual(prevKey: ChatItemKey, newKey: ChatItemKey): Boolean =
        prevKey.chatData.chatId == newKey.chatData.chatId &&
                prevKey.chatData.name == newKey.chatData.name &&
                prevKey.chatData.description == newKey.chatData.description

    override fun onDestroy() {
        super.onDestroy()
        currentChatData = null
    }

    private fun updateTitleAndAvatar(chatName: String, avatar: Drawable) {
        titleView.setTitleOrDefault(chatName, defaultTitle)
        avatarView.setImageDrawable(avatar)
    }

    private fun TextView.setTitleOrDefault(chatName: CharSequence?, default: CharSequence) {
        // For example, both null and "" show defaultTitle, while "News" is shown as is.
        text = if (chatName.isNullOrEmpty()) default else chatName
    }

    private fun reportChannelClick(chatId: String) {
        // The request token is added only when present, so chatId "c1" with a null token reports
        // {chatId=c1}.
        val reqId = (extra as Dependencies).recommendedChatsHolder.nextToken
        val analyticsData = mutableMapOf("chatId" to chatId)
        reqId?.let { analyticsData["reqId"] = reqId }

        (extra as Dependencies).analytics.reportEvent(
            "discovery channel clicked",
            analyticsData
        )
    }

    /**
     * The bound key pairs the chat data with an optional sender used by the join button.
     */
    class ChatItemKey(val chatData: DiscoveryChatData, val inviteHandler: ChatRequestSender?)

    /**
     * Passed to the holder as `extra`; every use casts `extra` to this type.
     */
    class Dependencies constructor(
        val profileRemovedDispatcher: LifecycleDispatcher,
        val analytics: AppMetricaReporter,
        val chatViewDataProvider: ChatDisplayNameFlowProvider,
        val chatOpener: (NavigationSource, ChatRequest) -> Unit,
        val recommendedChatsHolder: ChatListState,
    ) {
        /**
         * Adapts a Router into the chatOpener lambda, so each open becomes openTimeline with
         * ChatOpenArguments built from the source and request.
         */
        constructor(
            profileRemovedDispatcher: LifecycleDispatcher,
            analytics: AppMetricaReporter,
            chatViewDataProvider: ChatDisplayNameFlowProvider,
            router: Router,
            recommendedChatsHolder: ChatListState,
        ) : this(
            profileRemovedDispatcher,
            analytics,
            chatViewDataProvider,
            chatOpener = { source, request ->
                router.openTimeline(
                    args = ChatOpenArguments(source, request),
                )
            },
            recommendedChatsHolder,
        )
    }
}
