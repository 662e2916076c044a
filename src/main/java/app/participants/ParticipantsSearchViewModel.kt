/*
 * Gives the participant search its behavior: each query string, together with this chat's request,
 * goes to the chat participants search, and the returned flow is cast to a list of business items.
 * An empty list is passed to the base holder alongside the search function.
 */
package app.participants

import com.yandex.messaging.ChatRequest
import app.chat.admins.ChatSearchUseCase
import app.factories.CoroutineDispatchers
import app.factories.ScopeProvider
import com.yandex.messaging.internal.entities.BusinessItem
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ParticipantsSearchViewModel @Inject constructor(
    private val chatRequest: ChatRequest,
    private val searchChatParticipantsUseCase: ChatSearchUseCase,
    dispatchers: CoroutineDispatchers,
    scopes: ScopeProvider,
) : SearchStateHolder<List<BusinessItem>>(scopes, dispatchers, { query: String ->
    // The chat's participants search gives the matching users, groups and departments.
    @Suppress("UNCHECKED_CAST")
    (searchChatParticipantsUseCase.searchChat(chatRequest, query) as Flow<List<BusinessItem>>)
}, emptyList())
