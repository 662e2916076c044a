/*
 * Emits the organization from the user's personal info that matches the current organization id.
 * It re-evaluates whenever either source changes and keeps only named organizations. An item
 * reaches collectors only when the organization id changes. Flows are built per call to createFlow
 * and run on the use-case dispatcher given to ListenableFlow.
 */
package app.chat.admins

import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.storage.UserProfile as PersonalInfo
import app.factories.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import organization.GetCurrentOrganizationUseCase

class PersonalOrganizationFlowUseCase @Inject constructor(dispatchers: CoroutineDispatchers, private val getPersonalInfoUseCase: GetPersonalInfoUseCase, private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase) : ListenableFlow<Unit, PersonalInfo.Organization>(dispatchers.useCaseDispatcher()) {
    override fun createFlow(params: Unit): Flow<PersonalInfo.Organization> {
        // Follows the current organization id as it changes
        var checkOrganization = getCurrentOrganizationUseCase.observe(Unit).distinctUntilChanged()
        // combine waits until both sources have emitted. A null personal info or an id with no
        // match yields null, which filterNotNull drops.
        return checkOrganization.combine(getPersonalInfoUseCase.observe(Unit)) { curOrg, personalInfo ->
            personalInfo?.findOrganization(curOrg)
        }.filterNotNull().filter {
            // Organizations with a blank name are skipped.
            it.organizationName.isNotBlank()
        }.distinctUntilChangedBy {
            // A renamed organization with the same id is not emitted again.
            it.organizationId
        }
    }
}
