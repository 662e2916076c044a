/*
 * Builds a flow of cached contacts that match a search filter, and queries the messenger cache
 * again each time the storage reports a change. When isFlagXLower() is true, it follows each value
 * emitted by observeUnit(getCurrentOrgUseCase) and runs the query for that value; otherwise it
 * always queries the global snapshot. Each query opens a snapshot, searches it and closes it.
 */
package app.chat.admins

import organization.GetCurrentOrganizationUseCase
import app.factories.CoroutineDispatchers
import search.SearchFilter
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeChatIdChanges
import experiments.ExperimentConfig
import flags.isFlagXLower
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import concurrency.CoroutineLauncher
import javax.inject.Inject

class CachedMessagesUseCase @Inject constructor(
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase,
    private val cacheStorage: MessengerCacheStorage,
    private val cacheObserver: StorageChangeNotifier,
    private val dispatchers: CoroutineDispatchers,
    private val experimentConfig: ExperimentConfig
) : ListenableFlow<SearchFilter, List<MessengerContact>>(dispatchers.useCaseDispatcher()) {

    override fun createFlow(params: SearchFilter): Flow<List<MessengerContact>> = executeWithParams(params)

    protected fun executeWithParams(params: SearchFilter): Flow<List<MessengerContact>> =
        if (experimentConfig.isFlagXLower()) {
            // flatMapLatest cancels the running query flow as soon as a new organization value
            // arrives, so only the newest value keeps emitting.
            observeUnit(getCurrentOrgUseCase).flatMapLatest { orgId -> createMessagesFlow(orgId, params) }
        } else {
            createMessagesFlow(null, params)
        }

    /**
     * A null chatId selects the global snapshot, Organization.id selects the local one, and any
     * other id selects that chat's snapshot.
     */
    private suspend fun getMessagesForFilter(chatId: Long?, filter: SearchFilter): List<MessengerContact> {
        return CoroutineLauncher.runOn(dispatchers.storageDispatcher()) {
            val snapshot = when (chatId) {
                null -> cacheStorage.getGlobalSnapshot()
                PersonalUserData.Organization.id -> cacheStorage.getLocalSnapshot()
                else -> cacheStorage.getChatSnapshot(chatId)
            }
            val result = snapshot.searchChats(filter)
            snapshot.close()
            result
        }
    }

    // Emits the current result, then reads it again on every change reported by the cache.
    private fun createMessagesFlow(chatId: Long?, filter: SearchFilter): Flow<List<MessengerContact>> = flow {
        emit(getMessagesForFilter(chatId, filter))
        // flowOn moves only this inner flow to the observer dispatcher, so the first emit above
        // stays in the collector's context.
        emitAll(flow {
            emit(getMessagesForFilter(chatId, filter))
            // The value of each change notification is ignored, and every change triggers a full
            // re-read with the same chatId and filter.
            emitAll(cacheObserver.observeChatIdChanges().map {
                getMessagesForFilter(chatId, filter)
            })
        }.flowOn(dispatchers.observerDispatcher()))
    }
}
