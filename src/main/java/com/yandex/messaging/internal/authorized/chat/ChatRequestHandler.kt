/*
 * A use case that returns the result of the chat component's fetchOrganizations for a chat
 * request. It does this only while the organizations feature toggle is enabled and returns null
 * otherwise.
 */
package com.yandex.messaging.internal.authorized.chat

import app.config.parsing.ChatOrganizationsInfoExperiment
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.BaseUseCase
import dagger.Lazy
import javax.inject.Inject

internal class ChatRequestHandler @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val chatScopeBridge: ChatComponentManager,
    private val chatOrganizationsFeatureToggle: Lazy<ChatOrganizationsInfoExperiment>,
) : BaseUseCase<ChatRequest, Any?>(dispatchers.getDispatcher()) {

    override suspend fun execute(request: ChatRequest): Any? {
        // The toggle is read on every call. When it is disabled, the method returns null without
        // waiting for any chat component.
        if (!chatOrganizationsFeatureToggle.get().isEnabled()) return null

        // Suspends until the component for this request is available.
        val component = chatScopeBridge.awaitChatComponent(request)
        return component.analyticsLogger()
            .fetchOrganizations()
    }
}
