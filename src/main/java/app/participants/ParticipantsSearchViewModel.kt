package app.participants

import com.yandex.messaging.ChatRequest
import app.chat.admins.ChatSearchUseCase
import app.factories.CoroutineDispatchers
import app.factories.ScopeProvider
import javax.inject.Inject

/**
 * Searches run only on a non-null query, and an empty list is the initial result.
 */
class ParticipantsSearchViewModel @Inject constructor(
    private val chatRequest: ChatRequest,
    private val searchChatParticipantsUseCase: ChatSearchUseCase,
    dispatchers: CoroutineDispatchers,
    scopes: ScopeProvider,
) : SearchStateHolder<List<BusinessListItem>>(scopes, dispatchers, { query: String ->
    searchChatParticipantsUseCase.searchChat(chatRequest, query)
}, emptyList())
