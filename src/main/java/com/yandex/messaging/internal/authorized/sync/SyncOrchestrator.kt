/*
 * Ties a connection sync to the collection of a caller's flow. observeSync wraps the flow so that,
 * while it is collected, startChatSync keeps a connection sync running, plus a message refresh
 * when a chat is given. These are stopped through the returned Closeable. Separately, init mirrors
 * the sync controller's online state into a private state flow. Coroutine work runs in the profile
 * scope.
 */
package com.yandex.messaging.internal.authorized.sync

import android.content.Context
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.authorized.UserComponentFlows.firstComponent
import com.yandex.messaging.profile.ProfileCoroutineScope
import dagger.Lazy
import flows.withCloseable
import java.io.Closeable
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import subscriptions.Subscription
import app.factories.CoroutineDispatchers

internal class SyncOrchestrator @Inject constructor(
    private val context: Context,
    private val userComponentHolder: Lazy<UserComponentManager>,
    private val profileCoroutineScope: ProfileCoroutineScope,
    private val dispatchers: CoroutineDispatchers,
    private val chatScopeBridge: ChatComponentManager,
) {
    private val _syncingFlow = MutableStateFlow(false)
    private val syncingFlow = _syncingFlow.asStateFlow()

    init {
        profileCoroutineScope.launch {
            // If there is no authorized component or no sync controller, mirroring never starts
            // and the state stays false.
            val authorizedComponent = userComponentHolder.get().getComponent() ?: return@launch
            val onlineState = authorizedComponent.syncController?.onlineState ?: return@launch
            onlineState.collect {
                _syncingFlow.value = it
            }
        }
    }

    fun observeSync(
        flow: Flow<Any?>,
        source: SyncSource,
        chatRequest: ChatRequest? = null,
        useStubInterlocutor: Boolean = false,
    ): SharedFlow<Any?> = MutableSharedFlow<Any?>().onSubscription {
        // The authorized component is obtained in the profile scope's context before the wrapped
        // flow is built.
        val authorized = withContext(profileCoroutineScope.coroutineContext) {
            firstComponent(userComponentHolder.get())
        }
        val outgoingFlow = flow.withCloseable(
            scope = profileCoroutineScope,
            timeout = 5.seconds,
        ) {
            startChatSync(authorized, chatRequest, useStubInterlocutor, source)
        }
        // The shared flow itself never emits; each subscriber gets the wrapped flow's values
        // through emitAll inside onSubscription.
        emitAll(outgoingFlow)
    }

    private fun startChatSync(
        component: AuthorizedComponent,
        chatRequest: ChatRequest?,
        useStubInterlocutor: Boolean,
        source: SyncSource,
    ): Closeable {
        dispatchers.checkThread()
        val syncController = component.syncController
        // A refresh job is launched only for a specific chat. With no chat request, null is kept,
        // and the second argument to startConnectionSync becomes true.
        val job = if (chatRequest != null) {
            profileCoroutineScope.launch {
                chatScopeBridge.withComponent(chatRequest) { it.messageEditor().refresh() }
            }
        } else {
            null
        }
        val sync = syncController.startConnectionSync(
            useStubInterlocutor,
            chatRequest == null,
            source
        )
        return Closeable {
            closeSession(sync, job)
        }
    }

    private fun closeSession(
        sync: Subscription,
        job: Job?
    ) {
        // Closes the sync subscription first, then cancels the refresh job if one was launched.
        sync.close()
        job?.cancel()
    }
}
