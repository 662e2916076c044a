/*
 * Emits whether the counted threads number more than zero, and re-checks on each storage change.
 * createFlow picks the scope from the organizations-filter flag and the requested id.
 * observeThreads counts once on the database dispatcher, then counts again after each change
 * notice on the observation dispatcher. queryThreadCount chooses the DAO query from the id. Null
 * counts from an unreadable database are dropped, each count becomes a boolean, and a boolean
 * equal to the previous one is not emitted again.
 */
package messaging

import app.chat.admins.ListenableFlow
import app.chat.admins.observeUnit
import app.factories.CoroutineDispatchers
import app.imageloader.ExperimentFlags
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeChanges
import com.yandex.messaging.sqlite.SqliteCondition
import experiments.ExperimentConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import organization.GetCurrentOrganizationUseCase

/**
 * Whether any thread has unseen messages, in the current organization, a given one, or in all of
 * them; the thread counterpart of chat.pins.HasChatsMentionsUseCase. The constructor follows its
 * Dagger factory (ChatCacheFactory).
 */
class HasThreadsMentionUseCase @Inject constructor(
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase,
    private val dispatchers: CoroutineDispatchers,
    private val appDatabase: AppDatabase,
    private val cacheObserver: StorageChangeNotifier,
    private val experimentConfig: ExperimentConfig
) : ListenableFlow<HasThreadsMentionUseCase.Params, Boolean>(dispatchers.useCaseDispatcher()) {

    /**
     * With the flag off, the requested organizationId is ignored and the count goes through the
     * null-id query.
     */
    override fun createFlow(params: Params): Flow<Boolean> {
        return if (ExperimentFlags.isOrganizationsFilterEnabled(experimentConfig)) {
            when (params.organizationId) {
                // A null id follows the current organization; flatMapLatest drops the old
                // organization's count stream on each switch.
                null -> getCurrentOrgUseCase.observeUnit().flatMapLatest { observeThreads(it) }
                else -> observeThreads(params.organizationId)
            }
        } else {
            observeThreads()
        }
    }

    data class Params(val organizationId: Long? = null)

    private fun observeThreads(organizationId: Long? = null): Flow<Boolean> = flow<Int?> {
        /**
         * If the database is unreadable, snapshot keeps this initial value and the first emitted
         * count is null.
         */
        var snapshot: SqliteCondition = SqliteCondition.always()
        // Null while the database cannot be read; such values are filtered out below.
        val count: Int? = withContext(dispatchers.databaseDispatcher()) {
            if (!appDatabase.isReadable) {
                return@withContext null
            }
            snapshot = appDatabase.takeSnapshot()
            queryThreadCount(organizationId)
        }
        emit(count)
        emitAll(
            flow {
                // Re-query if the data changed after the snapshot was taken.
                if (snapshot.test()) {
                    // This count and the change-driven counts run on the observation dispatcher
                    // via flowOn, not on the database dispatcher.
                    emit(queryThreadCount(organizationId))
                }
                emitAll(cacheObserver.observeChanges().map { queryThreadCount(organizationId) })
            }.flowOn(dispatchers.observationDispatcher())
        )
    }
        .filterNotNull()
        .map { it > 0 }
        .distinctUntilChanged()

    private fun queryThreadCount(organizationId: Long?): Int {
        val threads = appDatabase.threadsDao()
        return when (organizationId) {
            null -> threads.getUnreadThreadsCount()
            // DEFAULT_ID has its own query instead of the per-organization lookup; null uses the
            // query that takes no organization.
            PersonalUserData.Organization.DEFAULT_ID -> threads.getDefaultOrganizationUnseenCount()
            else -> threads.getUnseenCount(organizationId)
        }
    }
}
