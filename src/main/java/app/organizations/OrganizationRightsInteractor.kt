package app.organizations

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.base.rights.OrganizationRightsFlag
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import organization.GetCurrentOrganizationUseCase

/**
 * Whether the user holds the CanCreateChat right in the current organization: observe(Unit) emits
 * again when the organization or the profile changes. No profile counts as no right.
 */
class OrganizationRightsInteractor @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val getPersonalInfoUseCase: GetPersonalInfoUseCase,
) : ListenableFlow<Unit, Boolean>(dispatchers.getFlowDispatcher()) {

    override fun createFlow(params: Unit): Flow<Boolean> = combine(
        getCurrentOrganizationUseCase.observe(Unit),
        getPersonalInfoUseCase.observe(Unit),
    ) { organizationId, personalInfo ->
        personalInfo?.hasRight(OrganizationRightsFlag.CanCreateChat, organizationId) == true
    }.distinctUntilChanged()
}
