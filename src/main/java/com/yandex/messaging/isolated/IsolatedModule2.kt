/*
 * Dagger bindings for the isolated chat screen, mostly adapting one injected object to an
 * interface another component expects. The injected IsolatedRouter serves as both the CallListener
 * and the Router. ChatViewConfig is built from IsolatedChatConfig and a feature check, and
 * ChatTimelineClickHandler takes that config with the default TimelinePresenter as its
 * MessageActionsListener. The toolbar and the router's NavigationDelegate come from local stubs,
 * so the toolbar stays hidden and timeline-open requests that reach IsolatedRouter go nowhere.
 */
package com.yandex.messaging.isolated

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.auth2.AuthStarterBrick
import app.chat.requests2.ChatRequestActions
import chatactions.MessageDeleteCommand
import app.activity.MediaViewerLauncher
import app.messaging.core.SyriRaFeatures
import app.navigation3.IntentProvider
import app.navigation3.Router
import actions.IntentHandler
import analytics.NavigationSource
import com.yandex.messaging.internal.view.chat.ChatItemListener
import com.yandex.messaging.internal.view.timeline.CallListener
import com.yandex.messaging.internal.view.timeline.ChatNotifyAction
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import com.yandex.messaging.internal.view.timeline.TranslatorConfig
import com.yandex.messaging.sdk.MessagingConfiguration
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import com.yandex.messaging.ui.timeline.TimelineActions
import com.yandex.messaging.ui.timeline.TimelinePresenter
import com.yandex.messaging.ui.toolbar.ToolbarBrick
import dagger.Module
import dagger.Provides
import video.player.VideoPlayerPlugin2
import javax.inject.Named

@Module
internal object IsolatedModule2 {

    /**
     * Code asking for a CallListener receives the injected IsolatedRouter.
     */
    @Provides
    fun provideChatRouter(router: IsolatedRouter): CallListener = router

    /**
     * The method carries no scope annotation, so every resolution constructs a fresh
     * AuthStarterBrick around the activity.
     */
    @Provides
    fun provideActivityNavigator(activity: Activity) = AuthStarterBrick(activity)

    /**
     * Skill store, toolbar and forwards are forced off whatever IsolatedChatConfig holds; the
     * click, long-click and swipe flags are read through timelineGestureConfig, and the remaining
     * fields are copied one for one.
     */
    @Provides
    fun provideChatViewConfig(
        isolatedChatConfig: IsolatedChatConfig,
        translationsFeatures: SyriRaFeatures
    ): ChatViewConfig {
        // For example, a translatorConfig that is present while isAutoTranslateEnabled returns
        // false still yields a null translatorConfig, and a null source yields null without the
        // feature being checked.
        return ChatViewConfig(
            showSkillStore = false,
            showToolbar = false,
            forwardsEnabled = false,
            showEmojiButton = isolatedChatConfig.showEmojiButton,
            showInput = isolatedChatConfig.showInput,
            showScrollToBottomFab = isolatedChatConfig.showScrollToBottomFab,
            messageClickEnabled = isolatedChatConfig.timelineGestureConfig.isMessageClickEnabled(),
            messageLongClickEnabled = isolatedChatConfig.timelineGestureConfig.isMessageLongClickEnabled(),
            messageSwipeEnabled = isolatedChatConfig.timelineGestureConfig.isMessageSwipeEnabled(),
            showAttachmentButton = isolatedChatConfig.showAttachmentButton,
            fadingEdgeEnabled = isolatedChatConfig.fadingEdgeEnabled,
            fadingEdgeLength = isolatedChatConfig.fadingEdgeLength,
            allowMakeStarredMessages = isolatedChatConfig.allowMakeStarredMessages,
            allowSilentMessages = isolatedChatConfig.allowSilentMessages,
            showMetadataPanel = isolatedChatConfig.showMetadataPanel,
            // The translator is only configured when auto-translation is available.
            translatorConfig = isolatedChatConfig.translatorConfig
                ?.takeIf { translationsFeatures.isAutoTranslateEnabled() }
                ?.let { cfg ->
                    TranslatorConfig(
                        languageCode = cfg.languageCode,
                        supportedLanguageCodes = cfg.supportedLanguageCodes
                    )
                }
        )
    }

    /**
     * Adapts TimelineActions to the MessageDeleteCommand functional interface: each invocation
     * passes its message list straight to deleteMessages.
     */
    @Provides
    fun provideActionsHandler(userActions: TimelineActions): MessageDeleteCommand {
        return MessageDeleteCommand { messages ->
            userActions.deleteMessages(messages)
        }
    }

    /**
     * The default TimelinePresenter is not bound as the listener itself; it becomes one
     * constructor argument of ChatTimelineClickHandler, which also gets the ChatViewConfig built
     * above.
     */
    @Provides
    fun provideTimelinePresenter(
        fragment: Fragment,
        uriHandler: IntentHandler,
        default: TimelinePresenter,
        returnIntentProvider: IntentProvider,
        videoPlayerController: VideoPlayerPlugin2,
        chatViewConfig: ChatViewConfig,
        messagingConfiguration: MessagingConfiguration,
        fileClickHandler: MediaViewerLauncher,
        chatActions: ChatRequestActions
    ): MessageActionsListener {
        return ChatTimelineClickHandler(
            fragment,
            uriHandler,
            default,
            returnIntentProvider,
            videoPlayerController,
            chatViewConfig,
            messagingConfiguration,
            fileClickHandler,
            chatActions
        )
    }

    /**
     * This is the fragment's own lifecycle, not the lifecycle of its view.
     */
    @Provides
    fun provideLifecycle(fragment: Fragment): Lifecycle = fragment.lifecycle

    /**
     * Re-exposes the unqualified NavigationSource under the argument_source name, so both
     * injection points receive the same value.
     */
    @Provides
    @Named("argument_source")
    fun provideArgumentSource(source: NavigationSource) = source

    @Provides
    fun provideRouterContract(isolatedRouter: IsolatedRouter): Router = isolatedRouter

    /**
     * Exposes ChatNotifyAction to code that asks for a ChatItemListener.
     */
    @Provides
    fun provideChatView(impl: ChatNotifyAction): ChatItemListener {
        return impl
    }

    /**
     * Pairs with showToolbar = false in the chat view config: the returned config reports the
     * toolbar as neither visible nor enabled.
     */
    @Provides
    fun provideToolbarConfig(): ToolbarBrick.ToolbarConfig {
        return DefaultToolbarConfig()
    }

    /**
     * IsolatedRouter.openTimeline forwards only to this delegate, so with this no-op binding a
     * request to open another timeline has no effect.
     */
    @Provides
    fun provideNavigationDelegate(): IsolatedRouter.NavigationDelegate {
        return object : IsolatedRouter.NavigationDelegate {
            override fun navigate(arguments: ChatOpenArguments) = Unit
        }
    }

    private class DefaultToolbarConfig : ToolbarBrick.ToolbarConfig {
        override fun isVisible() = false
        override fun isBrickEnabled() = false
    }
}
