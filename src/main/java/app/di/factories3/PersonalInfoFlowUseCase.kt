/*
 * Maps the personal-info stream to the profile's organizations that are not marked public. When
 * the experiment flag is off, every remaining organization has its guest flag cleared. A null
 * profile yields an empty list.
 */
package app.di.factories3

import app.chat.admins.FlowProvider
import app.chat.admins.observeUnit
import app.experiments.ExperimentConfig
import app.imageloader.ExperimentFlags
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.storage.UserProfile.Organization as UserOrganization
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PersonalInfoFlowUseCase @Inject constructor(
    private val getPersonalInfoUseCase: GetPersonalInfoUseCase,
    private val experimentConfig: ExperimentConfig,
) : FlowProvider<Unit, List<UserOrganization>> {

    override fun observe(params: Unit): Flow<List<UserOrganization>> {
        return getPersonalInfoUseCase.observeUnit()
            .map { profile ->
                val publicOrgs = profile?.organizations.orEmpty().filter { !it.isPublic }
                if (ExperimentFlags.isFlagX0(experimentConfig)) {
                    publicOrgs
                } else {
                    // Copies are made, so the profile's own organization objects keep their guest
                    // flag.
                    publicOrgs.map { it.copy(isGuest = false) }
                }
            }
    }
}
