/*
 * Streams user cursors for the contact list, filtered by an optional search query and, when the
 * organizations experiment flag is on, by the current organization. createFlow decides whether to
 * follow organization changes. observeQueryFlow emits a first cursor and then a fresh one on every
 * storage change. createQuery maps each organization and query pair to one storage query.
 */
package contacts

import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.UsersCursor
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeUnitChanges
import com.yandex.messaging.sqlite.SqliteCondition
import app.factories.CoroutineDispatchers
import app.imageloader.ExperimentFlags
import experiments.ExperimentConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import organization.GetCurrentOrganizationUseCase
import app.chat.admins.ListenableFlow
import app.chat.admins.observeUnit
import javax.inject.Inject

class GetContactListCursorUseCase @Inject constructor(
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase,
    private val cacheStorage: MessengerCacheStorage,
    private val cacheObserver: StorageChangeNotifier,
    private val dispatchers: CoroutineDispatchers,
    private val experimentConfig: ExperimentConfig
) : ListenableFlow<String?, UsersCursor>(dispatchers.useCaseDispatcher) {
    protected override fun createFlow(query: String?): Flow<UsersCursor> {
        return if (ExperimentFlags.isOrganizationsEnabled(experimentConfig)) {
            // flatMapLatest cancels the query flow of the previous organization value as soon as a
            // new one arrives.
            getCurrentOrgUseCase.observeUnit().flatMapLatest { organization -> observeQueryFlow(organization, query) }
        } else {
            observeQueryFlow(null, query)
        }
    }

    private fun observeQueryFlow(orgId: Long?, query: String?): Flow<UsersCursor> = flow {
        // With this always-true default, the inner flow emits its own first cursor.
        var condition: SqliteCondition = SqliteCondition.always()
        // For an unfiltered list on ready storage, a cursor is emitted at once, and the snapshot
        // condition decides whether the inner flow emits another.
        if (cacheStorage.isStorageReady() && query == null) {
            condition = cacheStorage.takeSnapshot()
            emit(createQuery(orgId, query))
        }
        emitAll(flow {
            if (condition.test()) {
                emit(createQuery(orgId, query))
            }
            // Each storage change notification yields a newly built cursor for the same
            // organization and query.
            emitAll(cacheObserver.observeUnitChanges().map {
                val cursor = createQuery(orgId, query)
                // Queried for its side effect only
                cursor.count
                cursor
            })
        }.flowOn(dispatchers.storageDispatcher))
    }

    /**
     * Example: query "ann" with the default organization id searches all users, as with no
     * organization, while organization 42 searches only its chat users.
     */
    private fun createQuery(
        orgId: Long?,
        query: String?
    ): UsersCursor = when {
        orgId != null && query == null -> {
            if (orgId == PersonalUserData.Organization.DEFAULT_ID) {
                cacheStorage.getUsersCursor()
            } else {
                cacheStorage.getChatUsersCursor(orgId)
            }
        }

        orgId != null && query != null -> {
            if (orgId == PersonalUserData.Organization.DEFAULT_ID) {
                cacheStorage.searchUsers(query)
            } else {
                cacheStorage.searchChatUsers(orgId, query)
            }
        }

        orgId == null && query != null -> cacheStorage.searchUsers(query)
        else -> cacheStorage.getAllUsersCursor()
    }
}
