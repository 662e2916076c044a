package app.messaging.di

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * The current user's employee record in the current organization, or null while the user has no
 * profile or no record there. Written from its caller (ChatActionsSource), with only what it calls.
 */
class GetPersonalEmployeeInfoUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getPersonalInfoUseCase: GetPersonalInfoUseCase,
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase,
) : ListenableFlow<Unit, EmployeeInfo?>(dispatchers.io()) {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun createFlow(params: Unit): Flow<EmployeeInfo?> =
        getPersonalInfoUseCase.observe(Unit)
            .map { profile -> profile?.id }
            .distinctUntilChanged()
            .flatMapLatest { userId ->
                if (userId == null) {
                    flowOf(null)
                } else {
                    getEmployeeInfoUseCase.observe(GetEmployeeInfoUseCase.EmployeeInfoParams(userId))
                }
            }
}
