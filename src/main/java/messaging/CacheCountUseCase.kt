/*
 * Publishes a live count of cached threads as a flow. The first count is read on the database
 * dispatcher, and every later recount runs on the background dispatcher each time storage reports
 * entry changes. When the organizations experiment flag is on, the count follows the current
 * organization id. Otherwise it counts every thread.
 */
package messaging

import app.chat.admins.ListenableFlow
import app.chat.admins.observeUnit
import app.factories.CoroutineDispatchers
import app.imageloader.ExperimentFlags
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeEntryChanges
import com.yandex.messaging.sqlite.SqliteCondition
import experiments.ExperimentConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.withContext
import organization.GetCurrentOrganizationUseCase

class CacheCountUseCase @Inject constructor(
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase,
    private val dispatchers: CoroutineDispatchers,
    private val cacheStorage: MessengerCacheStorage,
    private val cacheObserver: StorageChangeNotifier,
    private val experimentConfig: ExperimentConfig
) : ListenableFlow<Unit, Int>(dispatchers.logic()) {

    /**
     * A null id counts all threads. The ALL_CHATS value counts the rows of the all-threads cursor,
     * which `use` closes afterwards. Any other id counts that chat's threads.
     */
    private fun countCached(chatId: Long?): Int =
        if (chatId == null) {
            cacheStorage.getThreadCount()
        } else {
            if (chatId == PersonalUserData.Organization.ALL_CHATS) {
                cacheStorage.getAllThreadsCursor().use { it.count }
            } else {
                cacheStorage.getThreadsCount(chatId)
            }
        }

    private fun observeCount(chatId: Long? = null): Flow<Int> = flow {
        var condition = SqliteCondition.always()
        val count = withContext(dispatchers.database()) {
            // The snapshot is taken in the same database block as the first count, so the later
            // test refers to changes made around this exact read.
            condition = cacheStorage.takeSnapshot()
            countCached(chatId)
        }
        emit(count)
        emitAll(
            flow {
                // Recount once if the storage reported changes around the initial read
                if (condition.test()) {
                    emit(countCached(chatId))
                }
                emitAll(cacheObserver.observeEntryChanges().map { countCached(chatId) })
            }.flowOn(dispatchers.background())
        )
    }
        .filterNotNull()
        .distinctUntilChanged()

    override fun createFlow(params: Unit): Flow<Int> = if (ExperimentFlags.isOrganizationsEnabled(experimentConfig)) {
        getCurrentOrgUseCase
            .observeUnit()
            .flatMapLatest { chatId -> observeCount(chatId) }
    } else {
        observeCount()
    }
}
