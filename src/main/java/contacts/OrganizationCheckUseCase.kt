/*
 * Emits whether the current organization is the default one, as a Boolean flow that takes no real
 * parameter. When the contacts experiment flag is off, it returns a single false and never
 * observes the organization.
 */
package contacts

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import app.imageloader.ExperimentFlags
import organization.GetCurrentOrganizationUseCase
import com.yandex.messaging.core.net.entities.PersonalUserData
import javax.inject.Inject
import config.ExperimentConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class OrganizationCheckUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val experimentConfig: ExperimentConfig,
) : ListenableFlow<Unit, Boolean>(dispatchers.mainDispatcher()) {
    override fun createFlow(params: Unit): Flow<Boolean> {

        // The flag is read only once, when the flow is created, so a later change in the flag has
        // no effect on a flow that already exists.
        if (!ExperimentFlags.isContactsEnabled(experimentConfig)) {
            return flowOf(false)
        }

        return getCurrentOrganizationUseCase(Unit).map {
            // True only when the id equals DEFAULT_ID. Any other id maps to false.
            it == PersonalUserData.Organization.DEFAULT_ID
        }
    }

}
