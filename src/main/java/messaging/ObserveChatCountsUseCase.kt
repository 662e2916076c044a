/*
 * Publishes a fresh MessageCursor over threads, once at the start and again on each storage entry
 * change. createFlow picks the scope: with the organizations flag on, it follows the current
 * organization and restarts observation for each new id; otherwise it observes with a null id.
 * observeThreads reads through readThreads, whose id decides which storage cursor is opened.
 */
package messaging

import app.chat.admins.ListenableFlow
import app.chat.admins.observeUnit
import app.factories.CoroutineDispatchers
import app.imageloader.ExperimentFlags
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeEntryChanges
import experiments.ExperimentConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.*
import organization.GetCurrentOrganizationUseCase

/**
 * The thread list's rows: a cursor over the threads of the current organization (every thread when
 * organizations are off), read again on each storage change. The split follows CacheCountUseCase;
 * the constructor follows its Dagger factory (ChatLoaderFactory).
 */
class ObserveChatCountsUseCase @Inject constructor(
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase,
    private val cacheStorage: MessengerCacheStorage,
    private val cacheObserver: StorageChangeNotifier,
    private val dispatchers: CoroutineDispatchers,
    private val experimentConfig: ExperimentConfig
) : ListenableFlow<Unit, MessageCursor>(dispatchers.logic()) {

    /**
     * Null opens the plain threads cursor, ALL_CHATS the all-threads cursor, and any other id that
     * organization's cursor.
     */
    private fun readThreads(orgId: Long?): MessageCursor =
        when (orgId) {
            null -> cacheStorage.getThreadsCursor()
            PersonalUserData.Organization.ALL_CHATS -> cacheStorage.getAllThreadsCursor()
            else -> cacheStorage.getChatThreadsCursor(orgId)
        }

    /**
     * Emits one cursor at once, then a new read per entry change; flowOn runs both reads on the
     * database dispatcher.
     */
    private fun observeThreads(orgId: Long? = null): Flow<MessageCursor> = flow {
        emit(readThreads(orgId))
        emitAll(cacheObserver.observeEntryChanges().map { readThreads(orgId) })
    }.flowOn(dispatchers.database())

    /**
     * flatMapLatest cancels the previous organization's observation before starting the next, so
     * its cursors stop arriving.
     */
    override fun createFlow(params: Unit): Flow<MessageCursor> = if (ExperimentFlags.isOrganizationsEnabled(experimentConfig)) {
        getCurrentOrgUseCase
            .observeUnit()
            .flatMapLatest { orgId -> observeThreads(orgId) }
    } else {
        observeThreads()
    }
}
