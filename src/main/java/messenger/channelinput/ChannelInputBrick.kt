/*
 * Renders the input bar of a channel chat: it offers a subscribe action to non-subscribers and
 * share and notification controls to subscribers, rebuilt from each chat-info emission observed
 * while attached. Subscribing goes through AuthorizedActionRunner with this brick as callback.
 * When the user is unauthorized, the chat request is stored in ChatRequestHolder and a login
 * activity is started. The login result either arrives in onActivityResult, or a newly built brick
 * finds the stored request in its init block; both then reach onSubscribeAccepted. Forwarding of
 * selected messages reaches this brick through the selection panel's forward listener.
 */
package messenger.channelinput

import app.navigation3.Router
import analytics.NavigationSource
import chatrights.ChatRights
import app.chat.requests2.ChatRequestActions
import app.chat.state.ChatRequestHolder
import app.theme.getColorFromTheme
import app.util.Assertions
import app.view.setOnSuspendClickListener
import chat.request.ObserveInviteLinkUseCase as GetChatLinkUseCase
import com.yandex.bricks.Brick
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import com.yandex.messaging.AuthorizedActionRunner
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.SendAction
import com.yandex.messaging.analytics.ViewShownLogger
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.auth.AuthApi
import com.yandex.messaging.internal.auth.AuthStorage
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.storage.ChatListState
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import com.yandex.messaging.internal.view.input.selection.ForwardListener
import com.yandex.messaging.internal.view.input.selection.SelectionPanel
import com.yandex.messaging.ui.sharing.SharingData
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Handler
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChannelInputBrick @Inject constructor(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getChatLinkUseCase: GetChatLinkUseCase,
    private val analytics: AppMetricaReporter,
    private val authorizedActionFork: AuthorizedActionRunner,
    private val crossProfileChatViewState: ChatRequestHolder,
    private val passportIntentProvider: Lazy<AuthStorage>,
    private val passportActivityResultProcessor: Lazy<AuthApi>,
    @Named("messenger_logic") private val logicHandler: Lazy<Handler>,
    private val recommendedChatsHolder: Lazy<ChatListState>,
    private val router: Router,
    private val chatInputHeightState: ChatInputHeightState,
    private val chatActions: ChatRequestActions,
    viewShownLogger: ViewShownLogger,
    selectedMessagesPanel: SelectionPanel
) : Brick(), ForwardListener, AuthorizedActionRunner.AuthorizedCallback {

    /**
     * Latest value from bindChatInfo; null until the first emission, so share, forward and logging
     * return early without it.
     */
    private var chatInfo: ChatInfo? = null
    /**
     * Set from the link flow and null until one arrives or when it carries no link; shareChatLink
     * then does nothing.
     */
    private var chatLink: String? = null
    private val rootView: View
    private val shareButton: ImageButton
    private val shareText: View
    private val subscribeText: View
    private val notificationButton: ImageButton
    private val inputButton: View
    private val resources = activity.resources
    override fun getView(): View = rootView

    /**
     * Logs only when the chat is in the recommended list, with that list's nextToken as reqId; it
     * runs on the messenger_logic handler because onSubscribeAccepted posts it there.
     */
    private fun logJoinDiscovery() {
        val chat = chatInfo ?: return
        if (recommendedChatsHolder.get().hasChat(chat.chatId)) {
            analytics.logEventWithThreeParams(
                "join discovery",
                "chatId",
                chat.chatId,
                "reqId",
                recommendedChatsHolder.get().nextToken,
                "source",
                "chat screen"
            )
        }
    }

    /**
     * Needs both the link and the chat info, so a tap before either flow has emitted is silently
     * ignored.
     */
    private fun shareChatLink() {
        val link = chatLink ?: return
        val chat = chatInfo ?: return
        router.shareData(
            SharingData(
                NavigationSource.ChannelShare,
                SendAction.SHARE,
                listOf(link),
                chatId = chat.chatId
            )
        )
    }

    /**
     * Passing this as the callback means the outcome arrives in onAuthorized or onUnauthorized
     * below.
     */
    private fun runAuthorizedAction() {
        authorizedActionFork.runWhenAuthorized(this, true)
    }

    /**
     * Bound only while the chat is muted.
     */
    private fun turnOnNotifications() {
        chatActions.stopPolling()
        Toast.makeText(activity, AppResources.string.notifications_turned_on, Toast.LENGTH_SHORT).show()
    }

    /**
     * Height is set before any chat info arrives so the bar has a size from the start; both flows
     * are launched in brickScope.
     */
    override fun onBrickAttach() {
        super.onBrickAttach()
        chatInputHeightState.setHeight(
            resources.getDimensionPixelSize(AppResources.dimen.chat_input_button_height)
        )
        getChatInfoUseCase.observe(chatRequest).onEach { bindChatInfo(it) }.launchIn(brickScope)
        getChatLinkUseCase.observe(chatRequest).onEach { chatLink = it?.link }.launchIn(brickScope)
    }

    /**
     * Every accepted path converges here: direct authorization, a successful login result, and a
     * request found in init.
     */
    private fun onSubscribeAccepted() {
        chatActions.resetState()
        logicHandler.get().post { logJoinDiscovery() }
    }

    /**
     * Bound only while the chat is not muted.
     */
    private fun turnOffNotifications() {
        chatActions.disconnect()
        Toast.makeText(activity, AppResources.string.notifications_turned_off, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs on every emission and first restores the default height and visibility, so a bar hidden
     * by an earlier emission without the Join right reappears once the right is granted.
     */
    private fun bindChatInfo(chatInfo: ChatInfo) {
        this.chatInfo = chatInfo

        Assertions.assertTrue(ChatNamespaces.isGroupChatId(chatInfo.chatId))
        chatInputHeightState.setHeight(
            resources.getDimensionPixelSize(AppResources.dimen.chat_input_button_height)
        )
        rootView.visibility = View.VISIBLE

        // Members return here without touching the individual buttons, which keep the layout's or
        // a previous binding's visibility.
        if (chatInfo.isMember) {
            return
        }

        // With isSubscriber true, the share button, share text and notification button show and
        // the subscribe text hides; false gives the reverse.
        shareButton.visibility = if (chatInfo.isSubscriber) View.VISIBLE else View.GONE
        shareText.visibility = if (chatInfo.isSubscriber) View.VISIBLE else View.GONE
        notificationButton.visibility = if (chatInfo.isSubscriber) View.VISIBLE else View.GONE
        subscribeText.visibility = if (chatInfo.isSubscriber) View.GONE else View.VISIBLE

        val chatRights = ChatRights.fromFlags(chatInfo.rights)

        // Example: a non-subscriber with Join gets a subscribe tap on the input button; without
        // Join the whole bar collapses to height 0.
        if (!chatInfo.isSubscriber) {
            if (chatRights.has(ChatRightsFlag.Join)) {
                inputButton.setOnSuspendClickListener { runAuthorizedAction() }
            } else {
                // Without the right to join, the input panel is hidden entirely.
                chatInputHeightState.setHeight(0)
                rootView.visibility = View.GONE
            }
            return
        }

        // From here on the chat is a subscriber, so the input button shares instead of
        // subscribing.
        inputButton.setOnSuspendClickListener { shareChatLink() }
        // Muted shows the off icon in the secondary color and a tap turns notifications on;
        // unmuted shows the on icon in the accent color and a tap turns them off.
        if (chatInfo.mute) {
            notificationButton.imageTintList = ColorStateList.valueOf(
                rootView.context.getColorFromTheme(R.attr.messagingCommonIconsSecondaryColor)
            )
            notificationButton.setImageResource(AppResources.drawable.msg_ic_notification_off)
            notificationButton.setOnClickListener { turnOnNotifications() }
        } else {
            notificationButton.imageTintList = ColorStateList.valueOf(
                rootView.context.getColorFromTheme(R.attr.messagingCommonAccentTextColor)
            )
            notificationButton.setImageResource(AppResources.drawable.msg_ic_notification_on)
            notificationButton.setOnClickListener { turnOffNotifications() }
        }
    }

    /**
     * Ignored until chat info is known; the selected refs are sent as a list with the FORWARD
     * action.
     */
    override fun forward(messages: Array<out ServerMessageRef>) {
        val chat = chatInfo ?: return
        router.shareData(
            SharingData(
                NavigationSource.MultiselectionForward,
                SendAction.FORWARD,
                chatId = chat.chatId,
                messages = messages.asList()
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success, the request is stored before the subscription is accepted, matching the path
        // taken in onUnauthorized.
        if (passportActivityResultProcessor.get().processResult(resultCode, data)) {
            // Success and failure are logged under the same event, differing only in the answer
            // value.
            analytics.logEventWithOneParam(
                "am account answer",
                "answer",
                "success"
            )
            crossProfileChatViewState.request = chatRequest
            onSubscribeAccepted()
            return
        }
        analytics.logEventWithOneParam(
            "am account answer",
            "answer",
            "fail"
        )
    }

    /**
     * The request is stored before login starts, so a brick built after the login can still finish
     * the subscription in init.
     */
    override fun onUnauthorized() {
        crossProfileChatViewState.request = chatRequest
        analytics.logEventWithOneParam(
            "am account request",
            "reason",
            "android_messenger_subscribe_channel"
        )
        // If no login intent is available the method stops here, leaving the stored request in
        // place.
        val intent = passportIntentProvider.get().createLoginIntent(
            "android_messenger_subscribe_channel"
        ) ?: return
        // Request code 0; onActivityResult does not check it and hands the result to
        // processResult.
        activity.startActivityForResult(intent, 0)
    }

    /**
     * Already authorized, so the subscription is accepted at once.
     */
    override fun onAuthorized() {
        onSubscribeAccepted()
    }

    /**
     * requireViewById throws if the layout lacks a view, so all five views are guaranteed
     * non-null; share and subscribe taps are bound here once, independent of chat info.
     */
    init {
        rootView = inflate(activity, AppResources.layout.msg_b_input_channel)
        shareText = rootView.requireViewById<View>(AppResources.ViewIds.share_text)
        shareButton = rootView.requireViewById<ImageButton>(AppResources.ViewIds.share_button)
        subscribeText = rootView.requireViewById<View>(AppResources.ViewIds.subscribe_text)
        notificationButton = rootView.requireViewById<ImageButton>(AppResources.ViewIds.notification_button)
        inputButton = rootView.requireViewById<View>(AppResources.ViewIds.input_button)
        shareButton.setOnSuspendClickListener { shareChatLink() }
        shareText.setOnSuspendClickListener { shareChatLink() }
        subscribeText.setOnSuspendClickListener { runAuthorizedAction() }
        viewShownLogger.logShown(rootView, "subscribe")
        // The selection panel is inserted into this layout's input slot and reports forwards back
        // to this brick.
        selectedMessagesPanel.insertInto(rootView.findViewById(AppResources.ViewIds.messaging_input_slot))
        selectedMessagesPanel.setForwardListener(this)
        // Finish a subscription that was waiting for an account login.
        if (crossProfileChatViewState.request == chatRequest) {
            // Cleared before accepting, so the stored request is acted on only once.
            crossProfileChatViewState.request = null
            onSubscribeAccepted()
        }
    }
}
