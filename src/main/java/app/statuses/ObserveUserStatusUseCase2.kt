package app.statuses

import app.chat.admins.ListenableFlow
import app.chat.admins.awaitUnit
import app.chat.admins.observeUnit
import app.chat.requests.OnlineStatus
import app.common.TimeProvider
import app.di.factories3.CachedUserValueUseCase
import app.di.factory2.UserScopedFlowProvider
import app.factories.CoroutineDispatchers
import com.yandex.messaging.domain.statuses.GetStatusByGuidUseCase
import com.yandex.messaging.domain.statuses.UserStatus
import com.yandex.messaging.ui.statuses.UserStatusViewData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * If [Params.userId] is the id of the current logged in user, the status of the
 * current user is returned, or an empty flow when [Params.ignoreOwnStatus] is `true`.
 */
class ObserveUserStatusUseCase2 @Inject constructor(
    private val getStatusByGuidUseCase: GetStatusByGuidUseCase,
    private val getCurrentPersonalStatusUseCase: ObserveUserStatusUseCase,
    private val getPersonalGuidUseCase: CachedUserValueUseCase,
    private val getUserOnlineStatusUseCase: UserScopedFlowProvider,
    coroutineDispatchers: CoroutineDispatchers,
    private val clock: TimeProvider
) : ListenableFlow<ObserveUserStatusUseCase2.Params, DisplayUserStatus>(coroutineDispatchers.dispatcher()) {

    data class Params(
        val userId: String,
        val ignoreOwnStatus: Boolean = false,
    )

    /**
     * Params is a data class, so equal ids and flags produce equal keys.
     */
    override fun createFlow(params: Params): Flow<DisplayUserStatus> {
        return observeUserStatus(params)
    }

    /**
     * Emits the status of another user combined with their online state,
     * or the own status when [params] points to the current user.
     */
    protected fun observeUserStatus(
        params: Params
    ): Flow<DisplayUserStatus> {
        // Both upstream flows are created eagerly but only collected when the user is not the
        // current one.
        val onlineStatusFlow = getUserOnlineStatusUseCase.observeOnlineStatus(params.userId)
        val userStatusFlow = getStatusByGuidUseCase(params.userId)

        // The own guid is awaited once; transformLatest cancels any previous inner flow if a new
        // value ever arrives, so only one branch is collected at a time.
        return flow { emit(getPersonalGuidUseCase.awaitUnit()) }
            .transformLatest { ownGuid ->
                val flow = if (ownGuid != params.userId) {
                    combineStatusFlows(onlineStatusFlow, userStatusFlow)
                } else {
                    observeOwnStatus(params)
                }

                emitAll(flow)
            }
    }

    private fun combineStatusFlows(
        onlineStatusFlow: Flow<OnlineStatus>,
        userStatusFlow: Flow<UserStatus>
    ): Flow<DisplayUserStatus> {

        // combine emits nothing until both flows have produced a value, then re-emits on every
        // change of either.
        return onlineStatusFlow.combine(
            userStatusFlow,
        ) { onlineStatus, userStatus ->
            // here I make the resulting DisplayUserStatus object
            DisplayUserStatus(
                userStatus = userStatus.takeIf { status ->
                    UserStatusUtils.isStatusVisible(onlineStatus.isOnline, status)
                }?.let(UserStatusViewData::fromUserStatus),

                onlineStatus = onlineStatus,
            )

        }
    }

    /**
     * Own status ignores the online flow entirely, so the current user never depends on presence
     * data.
     */
    private fun observeOwnStatus(params: Params): Flow<DisplayUserStatus> {
        // no need to observe own status if explicitly marked for ignoring it
        if (params.ignoreOwnStatus) return emptyFlow()

        val personalStatusFlow = getCurrentPersonalStatusUseCase.observeUnit()

        return flow {
            personalStatusFlow.collect { status ->
                val statusVd = status?.let(UserStatusViewData::fromUserStatus)

                // The timestamp is taken at each emission, so it reflects when the personal status
                // changed, not when observation began.
                DisplayUserStatus(
                    userStatus = statusVd,

                    // we will always be online to ourselves
                    onlineStatus = OnlineStatus(
                        true,
                        clock.wallTimeMillis()
                    )
                ).also { emit(it) }
            }

        }
    }
}
