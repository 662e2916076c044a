/*
 * Streams whether a chat counts as an organization chat. Outside a moderated environment the
 * answer is a constant false. Otherwise every chat-info update is combined with the latest
 * organization id and classified by isOrganizationChat. Consecutive equal results are dropped.
 */
package app.chat.admins

import app.di.factories3.CachedUserValueUseCase
import app.experiments.ExperimentConfig
import app.imageloader.ExperimentFlags
import organization.GetCurrentOrganizationUseCase
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.GetChatInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

internal class ModeratedChatFlowUseCase @Inject constructor(
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getPersonalGuidUseCase: CachedUserValueUseCase,
    private val experimentConfig: ExperimentConfig,
    private val messengerEnvironment: MessengerEnvironment
) : FlowProvider<ChatRequest, Boolean> {

    override fun observe(params: ChatRequest) = createFlowForChat(params)

    fun createFlowForChat(params: ChatRequest): Flow<Boolean> {
        if (!messengerEnvironment.isModerated) {
            return flowOf(false)
        }
        // When this experiment check is false, the org is pinned to DEFAULT_ID, so the result then
        // depends only on the chat checks in isOrganizationChat.
        val orgFlow = if (ExperimentFlags.isFlagXLower(experimentConfig)) {
            getCurrentOrgUseCase.observeUnit()
        } else flowOf(PersonalUserData.Organization.DEFAULT_ID)
        return combine(getChatInfoUseCase.observe(params), orgFlow) { chatInfo, org ->
            isOrganizationChat(chatInfo, org)
        }.distinctUntilChanged()
    }

    /**
     * The checks run in order, and the first match wins. Chats with a parent and chats where the
     * user is admin give false. A bot chat addressed to the user's own guid also gives false. Any
     * other chat gives true only when org equals DEFAULT_ID.
     */
    private suspend fun isOrganizationChat(chatInfo: ChatInfo, org: Long) = when {
        chatInfo.hasParent || chatInfo.isAdmin -> false
        // The guid is awaited only when the chat is a bot. This suspends inside the combine
        // transform on each such emission.
        chatInfo.isBot && chatInfo.addresseeId == getPersonalGuidUseCase.awaitUnit() -> false
        else -> org == PersonalUserData.Organization.DEFAULT_ID
    }
}
