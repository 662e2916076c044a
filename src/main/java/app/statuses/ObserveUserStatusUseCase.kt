/*
 * Streams the user's own status, or null when it should not be shown. A one-shot flow fetches the
 * personal guid, and flatMapLatest switches to an inner flow built for that guid. A null guid or
 * an enabled toggle gives a single null. Otherwise the connection flow and the status flow are
 * combined, and each pair yields the status only if UserStatusUtils.isStatusVisible accepts it.
 */
package app.statuses

import app.chat.admins.ListenableFlow
import app.chat.admins.awaitUnit
import app.chat.admins.observeUnit
import app.config.parsing.ParentFlagExperiment
import app.di.factories3.CachedUserValueUseCase
import app.factories.CoroutineDispatchers
import com.yandex.messaging.domain.statuses.GetStatusByGuidUseCase
import com.yandex.messaging.domain.statuses.UserStatus
import com.yandex.messaging.internal.ConnectionStatusSource
import com.yandex.messaging.internal.authorized.connection.ConnectionStatus
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class ObserveUserStatusUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val getPersonalGuidUseCase: CachedUserValueUseCase,
    private val getConnectionStatusUseCase: ConnectionStatusSource,
    private val getStatusByGuidUseCase: GetStatusByGuidUseCase,
    private val limitedTelemessengerFeatureToggle: Lazy<ParentFlagExperiment>,
) : ListenableFlow<Unit, UserStatus?>(coroutineDispatchers.useCaseDispatcher) {

    override fun createFlow(params: Unit): Flow<UserStatus?> {
        return buildStatusFlow(params)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    protected fun buildStatusFlow(params: Unit) = flow {
        emit(getPersonalGuidUseCase.awaitUnit())
    }.flatMapLatest { guid ->
        val connectionFlow = getConnectionStatusUseCase.observeUnit()
        // A null guid ends this branch early with one null before the status lookup runs, though
        // the connection flow above has already been obtained.
        val statusFlow = getStatusByGuidUseCase(guid ?: return@flatMapLatest flowOf(null))

        if (limitedTelemessengerFeatureToggle.get().isEnabled()) {
            flowOf(null)
        } else {
            // Connected, Connecting and IdleStatus all count as connected for the visibility
            // check. Any other connection state passes false.
            connectionFlow.combine(statusFlow) { connection, status ->
                if (UserStatusUtils.isStatusVisible(
                        connection == ConnectionStatus.Connected || connection == ConnectionStatus.Connecting || connection == ConnectionStatus.IdleStatus,
                        status,
                    )
                ) status else null
            }
        }
    }
}
