/*
 * Turns batches of add/remove-user errors into enriched events that carry the affected user's info
 * and the cached group and department records. submitErrors pushes a list into a shared flow.
 * ErrorCodeFilterFlow keeps at most one handled error per list. ResolvedErrorFlow then looks up
 * the organization, the user, the groups and the departments before it emits. Each collector of
 * resolvedErrors runs this chain separately, and batches submitted while nobody collects are lost
 * because the shared flow has no replay.
 */
package com.yandex.messaging.internal.authorized

import app.chat.admins.observeUnit
import app.organization.DepartmentCache
import app.organization.GroupCache
import organization.GetCurrentOrganizationUseCase
import com.yandex.messaging.core.db.users.UserInfo
import com.yandex.messaging.internal.entities.DepartmentData
import com.yandex.messaging.core.net.entities.GroupData
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.core.net.entities.chatcreate.AddRemoveUserError
import com.yandex.messaging.internal.UserInfoFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class AddRemoveUserErrorResolver @Inject constructor (
    private val getUserInfoUseCase: UserInfoFlowUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val departmentCache: DepartmentCache,
    private val groupsCache: GroupCache,
) {

    /**
     * With one extra buffer slot and the default suspend overflow, tryEmit succeeds only while a
     * slot is free. If a collector is still resolving an earlier batch and the slot is taken, the
     * new batch is dropped.
     */
    private val errorsFlow = MutableSharedFlow<List<AddRemoveUserError>>(
        extraBufferCapacity = 1,
    )

    /**
     * Both wrappers are cold, so filtering and resolving happen inside each subscriber's collect
     * call rather than once for all subscribers.
     */
    val resolvedErrors: Flow<ResolvedUserError> = ResolvedErrorFlow(
        ErrorCodeFilterFlow(errorsFlow.asSharedFlow()),
        this@AddRemoveUserErrorResolver
    )

    class ResolvedUserError(
        val code: String,
        val user: UserInfo,
        val departmentsIds: List<Long>,
        val groupsIds: List<Long>,
        val groups: List<GroupData>,
        val departments: List<DepartmentData>,
    )

    /**
     * Фильтрует только нужные нам коды ошибок
     */
    private class ErrorCodeFilterFlow(
        private val upstream: Flow<List<AddRemoveUserError>>
    ) : Flow<AddRemoveUserError> {

        override suspend fun collect(collector: FlowCollector<AddRemoveUserError>) {
            upstream.collect(ErrorCodeFilterCollector(collector))
        }

        private class ErrorCodeFilterCollector(
            private val downstream: FlowCollector<AddRemoveUserError>
        ) : FlowCollector<List<AddRemoveUserError>> {

            override suspend fun emit(value: List<AddRemoveUserError>) {
                // Only the first matching error in a batch is passed on. For example, [other,
                // user_is_group_member, user_is_not_in_organization] emits just the
                // user_is_group_member entry, and a batch with no match emits nothing.
                value.firstOrNull { error ->
                    val code = error.code
                    code == "user_is_group_member"
                            || code == "user_in_group_removed_as_member"
                            || code == "user_is_not_in_organization"
                }?.let {
                    downstream.emit(it)
                }
            }
        }
    }

    /**
     * Преобразует [AddRemoveUserError] в [ResolvedUserError]
     */
    private class ResolvedErrorFlow(
        private val upstream: Flow<AddRemoveUserError>,
        private val outer: AddRemoveUserErrorResolver
    ) : Flow<ResolvedUserError> {
        override suspend fun collect(collector: FlowCollector<ResolvedUserError>) {
            upstream.collect(
                ResolvedErrorCollector(
                    collector,
                    outer
                )
            )
        }

        private class ResolvedErrorCollector(
            private val downstream: FlowCollector<ResolvedUserError>,
            private val outer: AddRemoveUserErrorResolver
        ) : FlowCollector<AddRemoveUserError> {

            override suspend fun emit(value: AddRemoveUserError) {
                // Errors without a guid are skipped silently. So are errors when there is no
                // current organization, or when it is the default id.
                val guid = value.guid ?: return
                val organizationId = outer.loadCurrentOrganizationId() ?: return
                // Cannot throw for errors coming through ErrorCodeFilterFlow, since their code
                // already matched one of three non-null strings.
                val code = requireNotNull(value.code)
                // Suspends until the user info flow yields its first value, so emission waits on
                // that lookup.
                val user = outer.getUserInfoUseCase.getUserInfoFlow(guid, true).first()
                val departmentIds = value.departmentIds.orEmpty()
                val groupIds = value.groupIds.orEmpty()
                // The nullable id lists are passed unchanged, and ids missing from the caches are
                // dropped. This means groups can be shorter than groupsIds.
                val groupData = outer.loadGroups(groups = value.groupIds, organizationId)
                val departmentData = outer.loadDepartments(value.departmentIds, organizationId)
                val resolvedError = ResolvedUserError(
                    code = code,
                    user = user,
                    departmentsIds = departmentIds,
                    groupsIds = groupIds,
                    groups = groupData,
                    departments = departmentData,
                )
                downstream.emit(resolvedError)
            }
        }
    }

    /**
     * Returns null when the flow completes without a value or its first value equals
     * PersonalUserData.Organization.DEFAULT_ID.
     */
    private suspend fun loadCurrentOrganizationId(): Long? {
        return getCurrentOrganizationUseCase.observeUnit().firstOrNull()?.takeIf { it != PersonalUserData.Organization.DEFAULT_ID }
    }

    private fun loadDepartments(
        departmentIds: List<Long>?,
        organizationId: Long
    ): List<DepartmentData> {
        // Ids [1, 2, 3] with 2 not cached give two entries, and null ids give an empty list.
        return departmentIds?.mapNotNull { departmentCache.getDepartment(it, organizationId) }.orEmpty()
    }

    private fun loadGroups(groups: List<Long>?, organizationId: Long): List<GroupData> {
        return groups?.mapNotNull { groupsCache.getGroup(it, organizationId) }.orEmpty()
    }

    fun submitErrors(errors: Array<AddRemoveUserError>) {
        // The Boolean result of tryEmit is ignored, so a dropped batch is not reported to the
        // caller.
        errorsFlow.tryEmit(errors.toList())
    }
}
