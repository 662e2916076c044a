package app.messaging.di

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Whether a user is a guest whose membership in the current organization was deleted. Written from its callers
 * (ChatUserInfoFlowUseCase, DeletedStatusUseCase; SingleDependencyFactory builds it), with only what they call.
 */
class GuestIsDeletedUseCase @Inject constructor(
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase,
) {
    fun observe(userId: String): Flow<Boolean> =
        getEmployeeInfoUseCase.observe(GetEmployeeInfoUseCase.EmployeeInfoParams(userId))
            .map { info -> info != null && info.isGuest && info.isDeleted() }
            .distinctUntilChanged()

    fun isGuestDeleted(userId: String): Flow<Boolean> = observe(userId)
}
