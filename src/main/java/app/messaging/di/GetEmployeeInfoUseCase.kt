package app.messaging.di

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * A user's employee record in the current organization, or null when the user has none there.
 * Written from its callers (MemberRightsProvider, ParticipantsUseCase, ChatUserInfoFlowUseCase, the
 * user list, global search; DependentPairFactory builds it), with only what they call.
 */
class GetEmployeeInfoUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val userComponentScheduler: UserComponentScheduler,
) : ListenableFlow<GetEmployeeInfoUseCase.EmployeeInfoParams, EmployeeInfo?>(dispatchers.io()) {

    data class EmployeeInfoParams(val userId: String)

    override fun createFlow(params: EmployeeInfoParams): Flow<EmployeeInfo?> = flow {
        emit(userComponentScheduler.runWithUserComponent { component ->
            val organizationId = component.getOrganizationPrefs().currentOrgIdOrDefault
            component.getUserRelationsDao().getByUserAndOrganization(params.userId, organizationId)
                .firstOrNull()
                ?.let { EmployeeInfo(it.isGuest, it.deleted, it.organizationId, it.organizationName, it.departmentName, it.position) }
        })
    }

    fun execute(params: EmployeeInfoParams): Flow<EmployeeInfo?> = observe(params)
}
