/*
 * Gives the host app a single facade over the messaging SDK. The SDK component is created lazily
 * on first use, through MessagingSdk.initialize with the given context. Each public method logs a
 * technical analytics event and then delegates: account changes and push-token refreshes go to the
 * current profile, push payloads go to the cloud message handler, and unread counts are read from
 * the profile chat filter flow. Chat screens are built as IsolatedChatFragment instances that
 * carry their open arguments in a Bundle.
 */
package com.yandex.messaging.sdk

import analytics.NavigationSource
import android.content.Context
import app.auth3.AuthUid
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.PushPriority
import com.yandex.messaging.isolated.IsolatedChatConfig
import com.yandex.messaging.isolated.IsolatedChatFragment
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import kotlinx.coroutines.flow.Flow
import messenger.UnreadMessagesCount
import app.push.CloudMessage

/**
 * Entry point for client application.
 */
public class MessengerFacade(private val context: Context) {
    /**
     * Lazy, so the first public call of any kind triggers SDK initialization, and later calls
     * reuse the same component.
     */
    private val component: SdkComponent by lazy { createComponent() }
    private val repository: SdkFeatures by lazy { createRepository() }

    public fun createChatFragment(
        source: NavigationSource,
        chatRequest: ChatRequest,
        config: IsolatedChatConfig = IsolatedChatConfig(),
        highlightText: String? = null,
        jumpToMessage: String? = null,
    ): IsolatedChatFragment {
        // The chat request id and the navigation source are logged before the fragment is built.
        component.analytics.logEventWithTwoParams(
            "tech_create_chat_fragment",
            "chat", chatRequest.requestId,
            "source", source,
        )
        val arguments = ChatOpenArguments(
            source = source,
            chatRequest = chatRequest,
            jumpToMessage = jumpToMessage,
            highlightedText = highlightText,
            isolatedChatConfig = config,
        )
        // The arguments go into the fragment's arguments Bundle instead of a constructor. Android
        // keeps that Bundle when it recreates the fragment, so the chat reopens with the same
        // request.
        return IsolatedChatFragment().apply {
            this.arguments = arguments.toBundle()
        }
    }

    public fun onAccountChanged(uid: AuthUid?) {
        // Logs the environment code of the new account, or null when the account is cleared.
        component.analytics.logEventWithOneParam("tech_account_changed", "env", uid?.environment?.integer)
        // The account change is applied inside withProfile, so it reaches the profile-scoped
        // account observer and not the app-wide component.
        component.profileComponent().withProfile { it.accountObserver().onProfileSelected(uid) }
    }

    public fun onPushMessageReceived(
        data: Map<String, String>,
        priority: PushPriority = PushPriority.Unknown,
        originalPriority: PushPriority = PushPriority.Unknown
    ): Boolean {
        component.analytics.reportEvent("tech_cloud_message_received")
        // Wraps the raw data and both priorities into a CloudMessage and returns whatever the
        // handler returns.
        return component.cloudMessageHandler().handleMessage(CloudMessage(data, priority, originalPriority))
    }

    public fun onPushTokenRefreshed() {
        component.analytics.reportEvent("tech_cloud_token_refresh")
        component.profileComponent().withProfile { it.pushTokenHandler().onTokenRefreshed() }
    }

    public fun observeChatList(filter: ChatFilterParams? = null): Flow<UnreadMessagesCount> {
        // Only the presence of a filter is logged, as a boolean, and not its contents.
        component.analytics.logEventWithOneParam("tech_all_unread_count", "filter", filter != null)
        return component.profileChatFilterFlow().observe(filter)
    }

    private fun createComponent(): SdkComponent =
        MessagingSdk.initialize(context)

    private fun createRepository(): SdkFeatures = component.sdkFeatures()
}
