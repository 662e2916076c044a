/*
 * Observes a chat's invite hash and turns it into a ChatLink with the chat's name and a built
 * invite link, or null. If the environment has no invite host, the flow completes without emitting
 * anything. Otherwise it first emits the cached hash from the chat reader, when one exists and
 * invites are allowed. It then follows component updates, switching to each new component's hash
 * stream, or to a single null when invites are unavailable. Every hash passes through
 * InviteLinkFlowCollector, which builds the link before handing it downstream.
 */
package chat.request

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.authorized.chat.InviteHashReader
import com.yandex.messaging.sqlite.SqliteCondition
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import messenger.hosts.InviteHostsHandler
import messenger.hosts.InviteLinkBuilder

class ObserveInviteLinkUseCase @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers,
    private val env: MessengerEnvironment,
    private val inviteHostsHandler: InviteHostsHandler,
    private val inviteLinkProvider: InviteLinkBuilder
) : ListenableFlow<ChatRequest, ChatLink?>(dispatchers.main) {

    override fun createFlow(chatRequest: ChatRequest): Flow<ChatLink?> {
        return InviteLinkFlow(
            flow {
                // With no invite host no link can be built, so the flow ends empty, not even with
                // a null.
                if (inviteHostsHandler.getInviteHost(env) == null) {
                    return@flow
                }
                // The cached invite is emitted first; later updates are observed relative to its snapshot.
                var pageCondition: SqliteCondition = SqliteCondition.always()
                // A missing reader skips the cached emission, and observation then starts with the
                // unrestricted condition.
                val component = chatScopeBridge.getReader(chatRequest)
                if (component != null && !component.backendConfig.isInviteUnavailable) {
                    val invite: InviteHashReader.InviteHash? = component.ref.readInviteHash()
                    if (invite != null) {
                        pageCondition = invite.snapshot
                    }
                    // A null cached hash is still emitted and becomes a null ChatLink downstream.
                    emit(invite)
                }
                emitAll(chatScopeBridge.observeComponent(chatRequest)
                    .flatMapLatest {
                        if (it.backendConfig().isInviteUnavailable) {
                            return@flatMapLatest flowOf<InviteHashReader.InviteHash?>(null)
                        }
                        return@flatMapLatest it.forwardController().observeInviteHash(pageCondition)
                    }
                    .flowOn(dispatchers.logic))
            }
        )
    }

    /**
     * Acts as a hand-written map, so every upstream hash is converted before the caller sees it.
     */
    private inner class InviteLinkFlow(private val upstream: Flow<InviteHashReader.InviteHash?>) : Flow<ChatLink?> {
        
        override suspend fun collect(collector: FlowCollector<ChatLink?>) {
            upstream.collect(InviteLinkFlowCollector(collector))
        }

    }

    private inner class InviteLinkFlowCollector(private val actual: FlowCollector<ChatLink?>) : FlowCollector<InviteHashReader.InviteHash?> {
        
        override suspend fun emit(value: InviteHashReader.InviteHash?) {
            // A hash whose link cannot be built maps to null, the same as a missing hash.
            var result: ChatLink? = null
            if (value != null) {
                inviteLinkProvider.buildInviteLink(value.hash, value.alias)?.let {
                    result = ChatLink(value.name, it)
                }
            }
            actual.emit(result)
        }
    }
}
