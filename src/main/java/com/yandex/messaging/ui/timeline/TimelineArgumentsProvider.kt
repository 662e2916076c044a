/*
 * Dagger provider methods that expose the chat request, optional server message reference and
 * navigation source held in ChatOpenArguments as separately injectable values.
 */
package com.yandex.messaging.ui.timeline

import analytics.NavigationSource
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ServerMessageRef
import dagger.Provides

internal object TimelineArgumentsProvider {
    @Provides
    fun provideChatRequest(arguments: ChatOpenArguments): ChatRequest = arguments.chatRequest
    @Provides
    fun provideServerMessageRef(arguments: ChatOpenArguments): ServerMessageRef? = arguments.messageRef
    @Provides
    fun provideSessionInfo(arguments: ChatOpenArguments): NavigationSource = arguments.source
}
