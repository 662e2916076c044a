/*
 * Maps each current-organization id emitted by GetCurrentOrganizationUseCase to an optional text
 * badge naming the organization that Params describes. The ListenableFlow base is given the
 * injected dispatcher and obtains the flow through createFlow, which delegates to buildFlow.
 */
package app.chat.admins

import app.badges.Badge
import app.factories.CoroutineDispatchers
import organization.GetCurrentOrganizationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

internal class CurrentOrganizationFlowUseCase @Inject constructor(
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    coroutineDispatchers: CoroutineDispatchers
) : ListenableFlow<CurrentOrganizationFlowUseCase.Params, Badge.TextBadge?>(coroutineDispatchers.dispatcher()) {

    override fun createFlow(params: Params) = buildFlow(params)

    data class Params(
        val organizationId: Long,
        val organizationName: String?
    )

    // The badge is emitted only when the current organization differs from the given one.
    protected fun buildFlow(params: Params): Flow<Badge.TextBadge?> =
        getCurrentOrganizationUseCase.observe(Unit).map {
            // A null organizationName gives null even when the ids differ. For example, Params(5,
            // "Sales") with current id 7 yields TextBadge("Sales"), and with current id 5 yields
            // null.
            if (params.organizationName != null && it != params.organizationId) {
                Badge.TextBadge(params.organizationName)
            } else null
        }
}
