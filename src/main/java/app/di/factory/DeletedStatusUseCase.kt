/*
 * Produces a stream of how a user's deletion should be shown, recomputed whenever the user's
 * guest-deleted flag, the current organization or the user's name result changes. The three source
 * flows are merged with combine. A feature toggle then chooses between a guest-only rule and a
 * rule driven by the name type and the organization. Consecutive equal statuses are dropped before
 * they reach collectors, and the flow runs on the dispatcher handed to ListenableFlow.
 */
package app.di.factory

import app.chat.admins.ListenableFlow
import app.config.parsing.DeletedUsersExperiment
import app.factories.CoroutineDispatchers
import app.messaging.di.GuestIsDeletedUseCase
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.user.DeletedShownStatus
import com.yandex.messaging.domain.user.UserNameType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import organization.GetCurrentOrganizationUseCase

class DeletedStatusUseCase @Inject constructor(
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val getUserNameFlowUseCase: UserNameFlowUseCase,
    private val isGuestIsDeletedUseCase: GuestIsDeletedUseCase,
    dispatchers: CoroutineDispatchers,
    private val deletedUsersFeatureToggle: DeletedUsersExperiment
): ListenableFlow<DeletedStatusUseCase.Params, DeletedShownStatus>(dispatchers.dispatcher){

    /**
     * combine emits nothing until each of the three flows has produced a value, even when the
     * toggle is off and only the guest flag is used; after that, any single emission re-runs the
     * mapping with the latest values of the other two.
     */
    override fun createFlow(params: Params): Flow<DeletedShownStatus> =
        combine(
            isGuestIsDeletedUseCase.isGuestDeleted(params.userId),
            getCurrentOrganizationUseCase.observe(Unit),
            getUserNameFlowUseCase.observe(UserNameParams(params.userId))
        ) { isGuestDeleted, organizationId, userNameResult ->
            when {
                // The toggle is read on each emission rather than once per flow, so flipping it
                // takes effect only when one of the sources next emits.
                !deletedUsersFeatureToggle.isEnabled() -> {
                    return@combine if (isGuestDeleted) {
                        DeletedShownStatus.DeletedInOrg
                    } else {
                        DeletedShownStatus.NormalStatus
                    }
                }
                else -> {
                    // This is true when the current organization id equals DEFAULT_ID; a DELETED
                    // user under any other id is reported as DeletedInOrg.
                    val isOrganization = (organizationId == PersonalUserData.Organization.DEFAULT_ID)
                    return@combine when (userNameResult.nameType) {
                        UserNameType.NOT_FOUND -> DeletedShownStatus.NormalStatus
                        UserNameType.NORMAL -> DeletedShownStatus.NormalStatus
                        UserNameType.DELETED -> {
                            if (!isOrganization) {
                                DeletedShownStatus.DeletedInOrg
                            } else if (userNameResult.name != null) {
                                // Under DEFAULT_ID, a deleted user who still has a name gets
                                // DeletedAccount, and one with a null name gets EmptyStatus.
                                DeletedShownStatus.DeletedAccount
                            } else DeletedShownStatus.EmptyStatus
                        }
                    }
                }
            }
        }.distinctUntilChanged()

    /**
     * The data class gives Params equality by userId.
     */
    data class Params(val userId: String)
}
