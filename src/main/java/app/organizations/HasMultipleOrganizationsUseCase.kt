/*
 * Emits whether the current user belongs to more than one organization, computed from the personal
 * info stream. Non-null profiles pass through a private Flow that counts enabled, non-public,
 * non-default organizations, and distinctUntilChanged drops repeated answers.
 */
package app.organizations

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.storage.UserProfile as UserProfile2
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class HasMultipleOrganizationsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    getPersonalInfoUseCase: GetPersonalInfoUseCase,
) : ListenableFlow<Unit, Boolean>(dispatchers.mainDispatcher()) {

    private val organizationsFlow = OrganizationsFilter(getPersonalInfoUseCase.observe(Unit).filterNotNull()).distinctUntilChanged()

    override fun createFlow(params: Unit): Flow<Boolean> {
        return organizationsFlow
    }

    private class OrganizationsFilter(private val personalInfo: Flow<UserProfile2>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            personalInfo.collect {
                val organizations = it.organizations
                    .filter { organization ->
                        !organization.disabled
                                && !organization.isPublic
                                && organization.organizationId != PersonalUserData.Organization.DEFAULT_ID
                    }

                // Without an admin organization, one extra slot is counted. For example, one
                // matching organization with hasAdminOrganization false gives 2 and emits true;
                // with the flag set it gives 1 and emits false.
                val organizationsCount = if (it.hasAdminOrganization) organizations.size else organizations.size + 1

                collector.emit(organizationsCount > 1)
            }
        }
    }
}
