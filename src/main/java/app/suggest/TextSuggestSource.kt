/*
 * Streams suggest results for one chat from the link previewer of its current chat component,
 * keeping only results for the requested query id and turning results with no items into null.
 */
package app.suggest

import app.chat.admins.FlowProvider
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class TextSuggestSource @Inject constructor(
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers
) : FlowProvider<Any?, TextSuggest?> {

    /**
     * Args must be a String or null, otherwise the cast throws ClassCastException.
     */
    override fun observe(args: Any?): Flow<TextSuggest?> =
        observeQuery(args as String?)

    fun observeQuery(queryId: String?): Flow<TextSuggest?> =
        chatScopeBridge.observeComponent(chatRequest)
            .flowOn(dispatchers.ioDispatcher)
            .transformLatest { component ->
                emitAll(component.linkPreviewer.queries().withQueryId(queryId).nonEmptyItems())
            }

    // A suggest without items is emitted as null.
    private fun Flow<TextSuggest>.nonEmptyItems(): Flow<TextSuggest?> = map { value ->
        value.takeIf { it.items.isNotEmpty() }
    }

    // A null queryId lets every suggest through.
    private fun Flow<TextSuggest>.withQueryId(queryId: String?): Flow<TextSuggest> =
        filter { value ->
            queryId == null || value.queryId == queryId
        }
}
