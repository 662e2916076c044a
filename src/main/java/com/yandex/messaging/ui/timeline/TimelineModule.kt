/*
 * Dagger bindings for the timeline screen: three providers return an already-injected object under
 * an interface type, one wraps TimelineActions in a MessageDeleteCommand lambda, and the Lifecycle
 * comes from the Fragment, which must already be bound in the same graph.
 */
package com.yandex.messaging.ui.timeline

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import chatactions.MessageDeleteCommand
import com.yandex.messaging.internal.view.chat.ChatItemListener
import com.yandex.messaging.internal.view.timeline.ChatNotifyAction
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import com.yandex.messaging.ui.toolbar.ToolbarBrick
import dagger.Module
import dagger.Provides

@Module
internal object TimelineModule {
    @Provides
    fun provideUserActions(userActions: TimelineActions): MessageDeleteCommand {
        // Adapts TimelineActions to the MessageDeleteCommand interface; the lambda's argument is passed
        // to deleteMessages unchanged.
        return MessageDeleteCommand { userActions.deleteMessages(it) }
    }

    @Provides
    fun provideLifecycle(fragment: Fragment): Lifecycle {
        // The method has no scope annotation, so each injection reads the fragment's lifecycle
        // property again instead of reusing an earlier result.
        return fragment.lifecycle
    }

    @Provides
    fun provideTimelineHandler(handler: TimelinePresenter): MessageActionsListener {
        return handler
    }

    @Provides
    fun provideChatView(impl: ChatNotifyAction): ChatItemListener {
        return impl
    }

    @Provides
    fun provideToolbarConfiguration(configuration: MenuItemsProvider): ToolbarBrick.ToolbarConfig {
        return configuration
    }
}
