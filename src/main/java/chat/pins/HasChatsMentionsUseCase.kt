/*
 * Reports whether any personal chats with mentions exist, as a Boolean that emits only on changes.
 * The count is taken once on the database dispatcher after a snapshot. It is then re-taken if the
 * snapshot test passes, and again on every storage change notification. While the database is
 * unreadable the count is null and is skipped. Counts are then reduced to count > 0, so counts 0,
 * 2, 3, 0 emit false, true, false.
 */
package chat.pins

import app.chat.admins.ListenableFlow
import app.chat.admins.observeUnit
import experiments.ExperimentConfig
import app.factories.CoroutineDispatchers
import app.imageloader.ExperimentFlags
import organization.GetCurrentOrganizationUseCase
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeChanges
import com.yandex.messaging.sqlite.SqliteCondition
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

class HasChatsMentionsUseCase @Inject constructor(
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase,
    private val dispatchers: CoroutineDispatchers,
    private val appDatabase: AppDatabase,
    private val cacheObserver: StorageChangeNotifier,
    private val experimentConfig: ExperimentConfig
) : ListenableFlow<HasChatsMentionsUseCase.Params, Boolean>(dispatchers.useCaseDispatcher()) {

    override fun createFlow(params: Params): Flow<Boolean> {
        // When the organizations filter is off, the organizationId in params is ignored and all
        // chats are counted.
        return if (ExperimentFlags.isOrganizationsFilterEnabled(experimentConfig)) {

            when (params.organizationId) {
                null -> {
                    // Whenever the current organization emits a new id, flatMapLatest cancels the
                    // previous count observation and starts one for that id.
                    getCurrentOrgUseCase.observeUnit().flatMapLatest { observeChats(it) }
                }

                else -> {
                    observeChats(params.organizationId)
                }

            }
        } else {
            observeChats()
        }

    }

    /**
     * Params() has a null organizationId, so this follows the current organization while the
     * filter is on.
     */
    fun observeDefault(): Flow<Boolean> = super.observe(Params())

    data class Params(val organizationId: Long? = null)

    private fun observeChats(organizationId: Long? = null): Flow<Boolean> = flow<Int?> {
        // Keeps its default when the database is unreadable, because no snapshot is taken then.
        var snapshot: SqliteCondition = SqliteCondition.always()
        // Null when the database cannot be read yet; such values are filtered out below
        val count: Int? = withContext(dispatchers.databaseDispatcher()) {
            if (!appDatabase.isReadable) {
                return@withContext null
            }
            // The snapshot is taken before the query, so a write that lands between the query and
            // the change subscription can still be picked up by test().
            snapshot = appDatabase.takeSnapshot()

            queryChatCount(organizationId)
        }
        emit(count)
        // Because of flowOn, the snapshot test, the re-queries and the change collection all run
        // on the observation dispatcher.
        emitAll(
            flow {
                // Re-query if the data changed after the snapshot was taken
                if (snapshot.test()) {
                    emit(queryChatCount(organizationId))
                }

                // Each change notification triggers a full recount, whatever table or row changed.
                emitAll(
                    cacheObserver
                        .observeChanges()
                        .map { queryChatCount(organizationId) }
                )
            }
                .flowOn(dispatchers.observationDispatcher())
        )
    }
        .filterNotNull()
        .map { it > 0 }
        .distinctUntilChanged()

    /**
     * Picks the query by id: null counts all chats, DEFAULT_ID uses the default-organization
     * query, and any other id is passed through as the organization filter.
     */
    private fun queryChatCount(organizationId: Long?): Int {
        return when (organizationId) {
            null -> {
                appDatabase
                    .personalChatsDao()
                    .countChatsWithMentions()
            }

            PersonalUserData.Organization.DEFAULT_ID -> {
                appDatabase
                    .personalChatsDao()
                    .countDefaultOrganizationChatsWithMentions()
            }

            else -> {
                appDatabase
                    .personalChatsDao()
                    .countOrganizationChatsWithMentions(organizationId)
            }
        }
    }
}
