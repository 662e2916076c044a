/*
 * Binds the thread list's chat-opening arguments, its message-actions handler and its ChatLookup.
 * A feature toggle picks the lookup from two translation updaters at provision time. Both
 * candidates arrive as Lazy, so only the selected one is ever created.
 */
package com.yandex.messaging.ui.threadlist

import analytics.NavigationSource
import app.config.parsing.DefaultFlagExperiment
import app.messaging.core.ChatLookup
import app.messaging.core.SyriRaPresenter
import app.messaging.core.SyriRaSubscriber
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import dagger.Lazy
import dagger.Provides

internal class BindingModel {

    @Provides
    fun provideChatOpenArguments(chatRequest: ChatRequest): ChatOpenArguments {
        // Every chat opened through this binding is tagged with the ThreadList navigation source.
        return ChatOpenArguments(NavigationSource.ThreadList, chatRequest)
    }

    @Provides
    fun provideMessageActionsListener(impl: ThreadListActionHandler): MessageActionsListener {
        return impl
    }

    @Provides
    fun provideChatLookup(
        translationByButtonFeatureToggle: Lazy<DefaultFlagExperiment>,
        messageTranslationBatchUpdater: Lazy<SyriRaPresenter>,
        messageTranslationSingleUpdater: Lazy<SyriRaSubscriber>
    ): ChatLookup {
        // With the toggle enabled the single-message updater is used, otherwise the batch one. The
        // !! throws NullPointerException if the chosen provider yields null, as the
        // SyriRaSubscriber binding in BaseLikesFragment would.
        return  if (translationByButtonFeatureToggle.get().isEnabled())
            messageTranslationSingleUpdater.get()!!
        else
            messageTranslationBatchUpdater.get()!!
    }
}
