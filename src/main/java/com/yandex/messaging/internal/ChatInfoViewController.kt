/*
 * Exposes, for each chat request, whether the chat's invite link is hidden, read from the observed
 * backend config, and hands the computation dispatcher to the ListenableFlow base.
 */
package com.yandex.messaging.internal

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.backendconfig.BackendConfigProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map
import app.chat.admins.ListenableFlow

class ChatInfoViewController @Inject constructor(
    private val getChatBackendConfigUseCase: BackendConfigProvider,
    dispatchers: CoroutineDispatchers,
) : ListenableFlow<ChatRequest, Boolean>(dispatchers.computation()) {

    /**
     * conflate drops intermediate flags when the collector is slow and keeps only the latest one.
     */
    override fun createFlow(params: ChatRequest): Flow<Boolean> {
        return getChatBackendConfigUseCase
            .observe(params)
            .map { it.isInviteLinkHidden }
            .conflate()
    }
}
