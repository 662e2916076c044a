/*
 * Emits, per chat request, a Boolean that is true only when the organizations experiment is on,
 * the user administers a non-bot chat, DEFAULT_ID is the current organization and the personal
 * organization list is non-empty. observeEnabled returns either a constant false or a combination
 * of three streams.
 */
package app.chat.flows

import app.chat.admins.ListenableFlow
import app.di.factories3.PersonalInfoFlowUseCase
import app.factories.CoroutineDispatchers
import app.imageloader.ExperimentFlags
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.GetChatInfoUseCase
import experiments.ExperimentConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import organization.GetCurrentOrganizationUseCase

class OrganizationFlagUseCase @Inject constructor(

    dispatchers: CoroutineDispatchers,

    private val getPersonalOrganizationsUseCase: PersonalInfoFlowUseCase,

    private val currentOrganizationUseCase: GetCurrentOrganizationUseCase,

    private val experimentConfig: ExperimentConfig,

    private val chatInfoUseCase: GetChatInfoUseCase

) : ListenableFlow<ChatRequest, Boolean>(dispatchers.t()) {

    protected fun observeEnabled(params: ChatRequest): Flow<Boolean> {
        // The experiment is read once, when the flow is built; a later config change does not
        // alter an existing flow.
        return if (!ExperimentFlags.isOrganizationsEnabled(experimentConfig)) {
            flowOf(false)
        } else {
            // combine waits for one value from each source, then recomputes on every update; the
            // trailing distinctUntilChanged emits only changes.
            combine(
                getPersonalOrganizationsUseCase.observe(Unit).distinctUntilChanged(),
                currentOrganizationUseCase.observe(Unit),
                chatInfoUseCase.observe(params)
            ) { organizations, currentOrganizationId, chatInfo ->

                // Only admins of non-bot chats, while the personal organization is current and organizations exist
                if (chatInfo.isAdmin && !chatInfo.isBot) {

                    // An admin of a non-bot chat gets false while any other organization is
                    // current, whatever the list holds.
                    if (currentOrganizationId != PersonalUserData.Organization.DEFAULT_ID) {
                        false
                    } else {
                        organizations.isNotEmpty()
                    }
                } else {
                    false
                }
            }.distinctUntilChanged()
        }
    }

    override fun createFlow(param: ChatRequest): Flow<Boolean> = observeEnabled(param)
}
