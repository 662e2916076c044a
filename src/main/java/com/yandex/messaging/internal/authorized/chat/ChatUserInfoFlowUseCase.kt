/*
 * Produces a flow that says whether the user with the given id counts as deleted, running on the
 * background dispatcher through ListenableFlow. When the deleted-users experiment is off, the
 * answer comes from the guest deletion check. When it is on, the flow combines the user info, the
 * current organization and the employee info, and works out the answer again whenever any of the
 * three emits.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.UserInfoFlowUseCase
import dagger.Lazy
import app.factories.CoroutineDispatchers
import app.messaging.di.GetEmployeeInfoUseCase
import app.messaging.di.GuestIsDeletedUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import organization.GetCurrentOrganizationUseCase
import app.config.parsing.DeletedUsersExperiment
import app.chat.admins.ListenableFlow

class ChatUserInfoFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getUserInfoUseCase: UserInfoFlowUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase,
    private val guestIsDeletedUseCase: GuestIsDeletedUseCase,
    private val deletedUsersFeatureToggle: Lazy<DeletedUsersExperiment>,
) : ListenableFlow<String, Boolean>(dispatchers.background) {
    override fun createFlow(params: String): Flow<Boolean> {
        return createUserFlow(params)
    }

    protected fun createUserFlow(params: String): Flow<Boolean> {
        // The Lazy toggle is read each time a flow is created, so the experiment's state at
        // creation decides which branch that flow uses.
        return if (!deletedUsersFeatureToggle.get().isEnabled()) {
            guestIsDeletedUseCase.observe(params)
        } else {
            combine(
                getUserInfoUseCase.getUserInfoFlow(params, true),
                getCurrentOrganizationUseCase.observe(Unit),
                getEmployeeInfoUseCase.observe(GetEmployeeInfoUseCase.EmployeeInfoParams(params))
            ) { userInfo, organization, employeeInfo ->
                when {
                    // The order of these cases matters. A deleted flag on the user wins. An
                    // organization equal to DEFAULT_ID means not deleted, whatever the employee
                    // data says. Otherwise the employee record decides, and a null record counts
                    // as not deleted.
                    userInfo.deleted -> true
                    organization == PersonalUserData.Organization.DEFAULT_ID -> false
                    else -> employeeInfo?.isDeleted() ?: false
                }
            }
        }
    }
}
