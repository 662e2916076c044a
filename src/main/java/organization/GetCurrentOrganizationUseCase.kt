package organization

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import app.organization.OrganizationPrefs
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The organization the user works in now (PersonalUserData.Organization.DEFAULT_ID for the personal
 * space), as stored in the organization preferences: observe(Unit) emits it and again on each change.
 */
class GetCurrentOrganizationUseCase @Inject constructor(
    private val organizationPrefs: OrganizationPrefs,
    dispatchers: CoroutineDispatchers
) : ListenableFlow<Unit, Long>(dispatchers.io) {

    override fun createFlow(params: Unit): Flow<Long> = organizationPrefs.currentOrgIdFlow

    fun getCurrentOrganizationId(): Long = organizationPrefs.currentOrgIdOrDefault
}
