/*
 * Supplies the dependency bindings for a read-only timeline screen hosted in a fragment. Its
 * ChatViewConfig keeps message clicks but turns off input, the toolbar, forwarding, swipes and
 * long clicks. The lifecycle, permission requester and keyboard helper all come from the given
 * fragment or activity. Several bindings are nulls or do-nothing objects: the message ref, the
 * translation subscriber, the compose listener, the chat item listener, and a toolbar config that
 * reports a hidden, disabled toolbar.
 */
package com.yandex.messaging.ui.threadlist

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import analytics.NavigationSource
import app.imageloader.ExperimentFlags
import app.input.MessageComposeListener
import app.messaging.core.SyriRaSubscriber
import app.messaging.core.SyriRaFeatures
import app.ui.util.DensityUtils
import com.yandex.alicekit.core.permissions.FragmentPermissions
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.messaging.input.util.Keyboarder
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.view.chat.ChatItemListener
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import com.yandex.messaging.internal.view.timeline.LocaleDefaults
import com.yandex.messaging.ui.toolbar.ToolbarBrick
import dagger.Provides
import javax.inject.Named
import experiments.ExperimentConfig

class BaseLikesFragment {

    @Provides
    fun provideChatViewConfig(
        translationsFeatures: SyriRaFeatures,
        experimentConfig: ExperimentConfig
    ): ChatViewConfig {
        // The fading edge is 12 dp converted to pixels for the current density. translatorConfig
        // is the default locale only while the translate button is visible and null otherwise. The
        // mark-read button follows the experiment flag.
        return ChatViewConfig(
            showToolbar = false,
            forwardsEnabled = false,
            showEmojiButton = false,
            showInput = false,
            showScrollToBottomFab = false,
            messageClickEnabled = true,
            messageLongClickEnabled = false,
            messageSwipeEnabled = false,
            showAttachmentButton = false,
            fadingEdgeEnabled = true,
            fadingEdgeLength = DensityUtils.intDpToPx(12),
            allowMakeStarredMessages = false,
            translatorConfig = LocaleDefaults.getDefaultLocale().takeIf { translationsFeatures.isTranslateButtonVisible() },
            showMarkReadButton = ExperimentFlags.isMarkReadButtonEnabled(experimentConfig),
            showMetadataPanel = false,
        )
    }

    @Provides
    internal fun provideMessageTranslationSingleUpdater(): SyriRaSubscriber? {
        // Every consumer of this binding receives null instead of a single-message translation
        // updater.
        return null
    }

    @Provides
    fun provideKeyboarder(activity: Activity): Keyboarder = Keyboarder(activity)

    @Provides
    fun provideLifecycle(fragment: Fragment): Lifecycle = fragment.lifecycle

    @Provides
    fun providePermissionRequester(fragment: Fragment): PermissionRequester {
        return FragmentPermissions(fragment)
    }

    @Provides
    fun provideMessageComposeListener(): MessageComposeListener = NoOpCallbacks()

    @Provides
    fun provideServerMessageRef(): ServerMessageRef? = null

    @Provides
    @Named("argument_source")
    fun provideArgumentSource(arguments: ThreadListArguments): NavigationSource {
        return arguments.source
    }

    @Provides
    fun provideChatItemListener(): ChatItemListener {
        return ChatItemListener { tag -> onChatItem(tag) }
    }

    /**
     * Declares no members, so every call uses the interface's default implementations.
     */
    private class NoOpCallbacks : MessageComposeListener

    companion object {
        private fun onChatItem(tag: Long) {

        }
    }

    @Provides
    fun provideToolbarConfig(): ToolbarBrick.ToolbarConfig = ThreadListToolbarState()

    private class ThreadListToolbarState : ToolbarBrick.ToolbarConfig {

        // Nothing in the class assigns these, so the config always reports a hidden toolbar with
        // the brick disabled.
        private var visible = false
        private var brickEnabled = false

        override fun isVisible(): Boolean = visible

        override fun isBrickEnabled(): Boolean = brickEnabled
    }
}
