/*
 * Streams the user item status for whichever organization is current. Each organization id from
 * GetCurrentOrganizationUseCase starts an inner flow over the user-scope callback flow, and each
 * emission is mapped to the message cache's status for that id. transformLatest drops the previous
 * inner flow when the id changes, and distinctUntilChanged filters repeated statuses.
 */
package app.organizations

import app.chat.admins.ListenableFlow
import organization.GetCurrentOrganizationUseCase
import app.factories.CoroutineDispatchers
import app.history.FlowHelpers
import com.yandex.messaging.domain.organizations.UserItemInfoStatus
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class OrganizationStatusUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val userScopeBridge: UserComponentScheduler,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase
) : ListenableFlow<Unit, UserItemInfoStatus>(dispatchers.backgroundDispatcher()) {

    override fun createFlow(params: Unit): Flow<UserItemInfoStatus> {
        return getCurrentOrganizationUseCase.observe(Unit).transformLatest { organizationId ->
            val flow = FlowHelpers.callbackFlow(userScopeBridge)

            emitAll(flow.map { it.messageCacheFacade.getUserItemStatus(organizationId) })
        }.distinctUntilChanged()
    }
}
