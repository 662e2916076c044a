/*
 * Gives a user id's online status as a Flow whose base class runs on the IO dispatcher.
 * collectUser follows the authorized components that come from the UserComponentScheduler. With
 * each new component, transformLatest cancels the previous status stream and observes the id
 * through that component's online controller. When the id equals the one the component's log
 * storage reports, it emits an empty flow instead.
 */
package app.di.factory2

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import app.history.FlowHelpers
import app.chat.requests.OnlineStatus as UserStatus
import com.yandex.messaging.internal.authorized.AuthorizedComponent as UserComponent
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest

class UserScopedFlowProvider @Inject constructor(
    private val userScopeBridge: UserComponentScheduler,
    dispatchers: CoroutineDispatchers
) : ListenableFlow<String, UserStatus>(
    context = dispatchers.io
) {
    /**
     * Delegates to collectUser, so the status stream for an id is rebuilt each time the authorized
     * component changes.
     */
    protected override fun createFlow(params: String): Flow<UserStatus> =
        collectUser(params)

    /** The same stream, under the name ObserveUserStatusUseCase2 calls. */
    fun observeOnlineStatus(userId: String): Flow<UserStatus> = observe(userId)

    // The current user's own status is never observed.
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun collectUser(userId: String): Flow<UserStatus> =
        FlowHelpers.callbackFlow(this.userScopeBridge).transformLatest { userScope: UserComponent ->
            emitAll(
                if (userId == userScope.logStorage.getUserId()) emptyFlow() else userScope.onlineController.observeUserStatus(
                    userId
                )
            )
        }
}
