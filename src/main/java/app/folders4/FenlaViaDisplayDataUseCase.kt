/*
 * Builds one live list of ChatListItem values for a set of chat ids by merging the per-chat
 * streams from ChatDisplayDataUseCase.
 */
package app.folders4

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

class FenlaViaDisplayDataUseCase @Inject constructor(
    private val getFenlaViaDisplayDataUseCase: ChatDisplayDataUseCase,
    dispatchers: CoroutineDispatchers
) : ListenableFlow<Set<String>, List<ChatListItem>>(dispatchers.io) {

    override fun createFlow(params: Set<String>) = observeFolderChats(params)

    protected fun observeFolderChats(chatIds: Set<String>): Flow<List<ChatListItem>> {
        // combine over zero flows would never emit, so an empty set produces a single empty list
        // instead.
        return if (chatIds.isEmpty()) flowOf(listOf())
        else {
            val array = chatIds.map { chatId ->
                getFenlaViaDisplayDataUseCase.observe(chatId)
            }.toTypedArray()
            // Emits only after every chat stream has produced a value, then emits a fresh list
            // whenever any chat changes. Item order follows the set's iteration order.
            combine(*array) { it.toList() }
        }
    }
}
