/*
 * Binds one chat row of a chat list to a ChatListItem and keeps it current while it stays bound.
 * On bind the row is reset to placeholders, repainted from a per-chat cache, and then coroutine
 * flows start that push display name, avatar, online or user status, meeting flag, last-message
 * preview, badges, mentions and avatar border into the helper. Most flow callbacks also write into
 * the cache element for the chat, so rebinding the same chat shows its last known values at once.
 * All collection runs in one holder-owned scope, and bind cancels the previous item's work before
 * starting new work.
 */
package chatlist

import analytics.Navigation.NavigationSource
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.admins.ChatActionsSource
import calvavik.CalvaVikPresenter
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.internal.ChatFeatures
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.ChatListPreviewUseCase
import com.yandex.messaging.internal.ChatListPreviewUseCase.PreviewParams
import com.yandex.messaging.internal.ChatListPreviewUseCase.PreviewResult
import com.yandex.messaging.internal.MessageStatus
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import com.yandex.messaging.internal.storage.UnreadCountRecord
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import config.ExperimentConfig
import dagger.Lazy
import app.imageloader.ExperimentFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.factories.ScopeProvider
import app.meetings.chat.MeetingChatFlowUseCase
import app.chat.ChatMentionsProvider
import app.navigation3.Router
import platform.resolveInt
import app.chat.requests.GetOnlineStatusUseCase
import app.chat.requests.OnlineStatus
import app.statuses.DisplayUserStatus
import app.statuses.ObserveUserStatusUseCase2
import app.config.parsing.LegacyFlagExperiment
import app.messaging.chat.ChatCacheLoader
import app.cynolia.ActiveGapWorkflowResolver
import java.util.Date

/**
 * Subclasses only decide isCompactLayout, which picks the helper's layout variant and whether the
 * preview and unread-tint flows run at all.
 */
abstract class ChatListItemViewHolder(
    itemView: View,
    private val router: Router,
    private val menuPresenterLazy: Lazy<CalvaVikPresenter>,
    private val itemViewHelperFactory: ChatListItemViewHelper.Factory,
    private val cache: ChatListItemCache,
    scopes: ScopeProvider,
    private val calcCurrentUserWorkflowUseCase: ActiveGapWorkflowResolver,
    private val experimentConfig: ExperimentConfig,
    private val chatUiInfoProvider: ChatDisplayNameFlowProvider,
    private val getOnlineStatusUseCase: GetOnlineStatusUseCase,
    private val hasMeetingInChatUseCase: MeetingChatFlowUseCase,
    private val getPersonalMentionsUseCase: ChatMentionsProvider,
    private val features: ChatFeatures,
    private val registrationController: RegistrationController,
    private val getLastMessagePreviewUseCase: ChatListPreviewUseCase,
    private val messageFormatter: SpannableFormatter,
    private val getDisplayStatusUseCase: ObserveUserStatusUseCase2,
    private val statusesFeatureToggle: Lazy<LegacyFlagExperiment>,
    private val chatListArguments: ChatInfoRouteParams,
    private val getUnreadCountUseCase: ChatCacheLoader,
    private val getChatBadgesUseCase: ChatActionsSource
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set on each bind; the click listeners and cachedData read it, so using either before the
     * first bind throws UninitializedPropertyAccessException.
     */
    lateinit var item: ChatListItem

    val view: View = itemView

    /**
     * Created once and reused across binds: unbind cancels only its children, so the scope itself
     * stays usable for the next item.
     */
    private val scope: CoroutineScope = scopes.createScope(true)

    /**
     * Deferring creation until first access means isCompactLayout is read after the subclass has
     * finished constructing, not from the base constructor.
     */
    val helper by lazy { createHelper() }

    abstract val isCompactLayout: Boolean

    private val cachedData: ChatListItemCache.ChatListElement
        get() {
            // Looked up on every access by the current item's chat id, so after a rebind every
            // write goes to the new chat's element.
            return cache.getOrCreateElement(item.chatRequest.chatId)
        }

    init {
        // The lambda reads item at click time, so one listener serves every item this holder is
        // bound to.
        itemView.setOnClickListener { openChat(item.chatRequest) }
        // Evaluated once at construction, so a later change to the feature or route flag does not
        // affect holders that already exist.
        if (isLongClickEnabled()) {
            itemView.setOnLongClickListener { showChatMenu(item.chatRequest) }
        }
    }

    private fun isUnreadVisible(unreadRecord: UnreadCountRecord, result: PreviewResult): Boolean {
        // Both conditions are needed: an unread count of 3 with a text preview gives false, as
        // does a missed call with count 0.
        return unreadRecord.count > 0 && result.isMissedCall
    }

    private fun isLongClickEnabled(): Boolean {
        return features.isCalvaVikEnabled && chatListArguments.longClickEnabled
    }

    private fun isSavedMessagesChat(): Boolean {
        // Without a user guid no chat can be the saved-messages chat, so the check answers false.
        val guid = registrationController.getUserGuid() ?: return false
        val chatId = ChatIdUtils.ChatIdParser.fromUserGuid(guid)
        return item.chatRequest.chatId == chatId
    }

    private fun createHelper(): ChatListItemViewHelper = itemViewHelperFactory.create(itemView, isCompactLayout)


    private fun onHasMeetingChanged(hasMeeting: Boolean) {
        helper.setHasMeeting(hasMeeting)
        cachedData.hasMeeting = hasMeeting
    }

    private fun bindLastMessage(result: PreviewResult) {
        val lastMessage = result.lastMessage
        val lastMessageDate: Date? = result.lastMessageDate
        val lastMessageStatus: MessageStatus? = result.lastMessageStatus
        val icon = result.lastMessageIconRes
        helper.setContentText(lastMessage)
        helper.setMessageStatus(lastMessageStatus)
        helper.setTime(lastMessageDate)
        helper.setContentIcon(icon)

        cachedData.lastMessage = lastMessage
        cachedData.lastMessageDate = lastMessageDate
        cachedData.lastMessageStatus = lastMessageStatus
        cachedData.lastMessageIconRes = icon
    }

    private fun onOnlineStatusChanged(status: OnlineStatus) {
        helper.setOnlineStatus(status)
        cachedData.onlineStatus = status.isOnline
    }

    private fun bindUserStatus(userStatus: DisplayUserStatus) {
        helper.setUserStatus(userStatus)
        cachedData.userStatus = userStatus.userStatus
        cachedData.onlineStatus = userStatus.onlineStatus.isOnline
    }

    private fun showChatMenu(request: ChatRequest): Boolean {
        menuPresenterLazy.get()?.bindChat(request, "chat list")
        // Returning true consumes the long click so the normal click handler does not also open
        // the chat.
        return true
    }

    protected fun openChat(chatRequest: ChatRequest) {
        router.openTimeline(
            ChatOpenArguments(
                source = NavigationSource.Chatlist,
                chatRequest = chatRequest
            )
        )
    }

    private fun applyDndColor(isDnd: Boolean) {
        // Receives the unread-missed-call result; true tints the content icon with the DnD colour,
        // false restores the secondary colour.
        val attr = if (isDnd) R.attr.messagingUserStatusDnd
        else R.attr.messagingIncomingSecondaryColor
        helper.setContentIconTint(resolveInt(itemView.context, attr))
    }

    open fun bindCachedData() {
        val cache = cachedData

        // The cached Boolean is rebuilt into an OnlineStatus, with unknown treated as offline, so
        // it can feed both setUserStatus and setOnlineStatus.
        val onlineStatus = OnlineStatus(cache.onlineStatus ?: false, 0)

        // Every field is applied only when it was cached earlier; a blank cached name is ignored
        // so the item title set in bind stays.
        cache.name?.takeIf { it.isNotBlank() }?.let { helper.setTitle(it) }
        cache.avatar?.let { helper.setAvatar(it) }
        cache.lastMessageStatus?.let { helper.setMessageStatus(it) }
        cache.userStatus?.let { helper.setUserStatus(DisplayUserStatus(it, onlineStatus)) }
        cache.onlineStatus?.let { helper.setOnlineStatus(onlineStatus) }
        cache.hasMeeting?.let { helper.setHasMeeting(it) }
        cache.lastMessage?.let { helper.setContentText(it) }
        cache.lastMessageDate?.let { helper.setTime(it) }
        cache.lastMessageIconRes?.let { helper.setContentIcon(it) }
        cache.badges?.let { helper.setBadges(it) }
    }

    /**
     * Order matters: reset placeholders first, then cached values override them, then live flows
     * override the cache as they emit.
     */
    open fun bind(item: ChatListItem) {
        this.item = item
        // Cancels flows still collecting for the previous item, which would otherwise write its
        // data into this reused row and into the new chat's cache element.
        unbind()

        helper.setTime(null)
        helper.setTypingText("")
        // Placeholder content shown until a last-message preview arrives; the saved-messages chat
        // gets an empty string instead of the new-chat text.
        helper.setContentResId(if (isSavedMessagesChat()) AppResources.string.empty_string else AppResources.string.chat_list_new_chat)
        helper.setUnreadCount(item.unreadCount, item.isMuted)
        helper.setTitle(item.title)
        helper.stopAvatarAnimation()
        helper.clearUserStatus()
        helper.clearBadges()
        bindCachedData()
        chatUiInfoProvider.observeDisplayData(
            item.chatRequest,
            if (isCompactLayout) AppResources.dimen.avatar_size_32 else AppResources.dimen.avatar_size_48,
        ).onEach {
            onAvatarLoaded(it.chatName, it.avatar)
        }.launchIn(scope)

        // Exactly one status source runs per bind: this online-status flow when the statuses
        // toggle is off, the display-status flow further down when it is on.
        if (statusesFeatureToggle.get().enabled.not()) {
            getOnlineStatusUseCase.observe(item.chatRequest)
                .onEach(::onOnlineStatusChanged)
                .launchIn(scope)
        }

        // The use case may return no flow; then nothing is launched and the cached meeting flag
        // stays as bound.
        hasMeetingInChatUseCase.observe(
            item.chatRequest
        )?.onEach(::onHasMeetingChanged)?.launchIn(scope)


        // Compact rows never show a preview, so neither the preview nor the unread tint is
        // observed for them.
        if (!isCompactLayout) {
            // This flow is collected twice: once here for binding and once inside the combine
            // below.
            val getLastMessagePreviewFlow = getLastMessagePreviewUseCase.observe(PreviewParams(item.chatRequest, false))
            getLastMessagePreviewFlow
                .onEach {
                    bindLastMessage(it)
                }.launchIn(scope)
            if (ExperimentFlags.isUnreadHighlightEnabled(experimentConfig)) {
                // Tint the content icon while there are unread messages and the preview is a missed call
                getUnreadCountUseCase.observeUnreadCount(chatRequest = item.chatRequest)
                    .combine(getLastMessagePreviewFlow) { unreadRecord, result ->
                        isUnreadVisible(unreadRecord, result)
                    }.distinctUntilChanged()
                    .onEach {
                        applyDndColor(isDnd = it)
                    }.launchIn(scope)
            }
        }

        // Badges are cached as well, so clearBadges in bind is undone immediately by
        // bindCachedData when the chat was seen before.
        getChatBadgesUseCase.observe(item.chatRequest).onEach {
            helper.setBadges(it)
            cachedData.badges = it
        }.launchIn(scope)

        // Mentions are not cached; unbind hides them, so the indicator reappears only when this
        // flow emits.
        getPersonalMentionsUseCase.observe(item.chatRequest).map { it.isNotEmpty() }
            .onEach { lastPersonalMentions ->
                helper.setMentionsVisible(lastPersonalMentions)
            }
            .launchIn(scope)

        // Only personal, non-bot chats with a guid get user status and an avatar border; the
        // return leaves bind entirely.
        item.guid?.let { guid ->
            if (!item.isPersonal || item.isBot) {
                return
            }

            if (statusesFeatureToggle.get().enabled) {
                getDisplayStatusUseCase.observe(
                    ObserveUserStatusUseCase2.Params2(
                        userGuid = item.guid
                    )
                )
                    .onEach { status ->
                        bindUserStatus(status)
                    }.launchIn(scope)
            }

            // A one-shot fetch rather than a flow; when it yields null the helper's avatar border
            // is not touched.
            scope.launch {
                calcCurrentUserWorkflowUseCase.fetchActiveWorkflow(guid)?.let { userGapWorkflow ->
                    helper.setAvatarBorder(userGapWorkflow)
                }
            }
        }
    }

    open fun unbind() {
        // cancelChildren rather than cancel keeps the scope alive for the next bind.
        scope.coroutineContext.cancelChildren()
        helper.setMentionsVisible(false)
    }

    /**
     * An empty name keeps whatever title is already shown, while the avatar is always replaced and
     * cached.
     */
    protected fun onAvatarLoaded(name: String, avatar: Drawable) {
        if (name.isNotEmpty()) {
            helper.setTitle(name)
            cachedData.name = name
        }
        helper.setAvatar(avatar)
        cachedData.avatar = avatar
    }
}
