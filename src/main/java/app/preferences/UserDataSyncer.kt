/*
 * Watches the calls sync state and turns sync on or off for the current user. observeSyncState
 * waits for the first user component and then mirrors its calls component's sync-state flow.
 * enableSync and disableSync both switch to the IO dispatcher and check connectivity first. If
 * that check passes, they hand an action to the profile action runner and return its result
 * unchanged.
 */
package app.preferences

import app.factories.CoroutineDispatchers
import app.folders3.ProfileActionRunner
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.authorized.UserComponentFlows
import com.yandex.messaging.internal.net.NetworkClient
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import result.Result2

class UserDataSyncer @Inject constructor(
    private val userComponentHolder: UserComponentManager,
    private val dispatchers: CoroutineDispatchers,
    private val actionsExecutor: ProfileActionRunner,
    private val networkManager: NetworkClient
) {
    fun observeSyncState(): Flow<CallsSyncState> {
        // flowOn(io) covers the whole upstream, so the component lookup and the sync-state
        // collection both run on IO; the source emits one component, so transformLatest never has
        // to cancel an inner flow.
        return flow {
            emit(UserComponentFlows.firstComponent(userComponentHolder))
        }
            .transformLatest { authorizedComponent ->
                emitAll(authorizedComponent.callsComponent.syncState())
            }
            .flowOn(dispatchers.io)
    }

    suspend fun enableSync(syncContacts: Boolean): Result2<Unit, NetworkError> = withContext(
        dispatchers.io
    ) {
        // When offline, the call returns a failure at once and the action never runs.
        if (!networkManager.isConnected) {
            Result2.Failure(NetworkError.NoNetworkConnection)
        } else {
            actionsExecutor.run(
                ActivateSync(needsToSyncPhoneContacts = syncContacts, userComponentHolder)
            )
        }
    }

    suspend fun disableSync(
        deleteRegisteredContacts: Boolean
    ): Result2<Unit, NetworkError> = withContext(dispatchers.io) {
        if (!networkManager.isConnected) {
            Result2.Failure(NetworkError.NoNetworkConnection)
        } else {
            actionsExecutor.run(
                DeactivateSync(deleteRegisteredContacts, userComponentHolder)
            )
        }
    }
}
