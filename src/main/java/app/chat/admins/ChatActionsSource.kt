/*
 * Builds the list of chat badges by combining the personal employee info with the chat info. When
 * the chat-actions experiment is off, it yields a single empty list instead. Each combined update
 * rebuilds the list from scratch, so badges removed from the chat disappear on the next emission.
 */
package app.chat.admins

import app.badges.Badge
import app.experiments.ExperimentConfig
import app.factories.CoroutineDispatchers
import app.imageloader.ExperimentFlags
import app.messaging.di.GetPersonalEmployeeInfoUseCase
import app.messaging.di.EmployeeInfo
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.GetChatInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

class ChatActionsSource @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getPersonalEmployeeInfoUseCase: GetPersonalEmployeeInfoUseCase,
    private val experimentConfig: ExperimentConfig,
) : ListenableFlow<ChatRequest, List<Badge>>(coroutineDispatchers.io()) {

    override fun createFlow(input: ChatRequest): Flow<List<Badge>> = buildActionsFlow(input)

    protected fun buildActionsFlow(chatRequest: ChatRequest): Flow<List<Badge>> {
        // The flag is read once, when the flow is built. Toggling the experiment later does not
        // change a flow that already exists.
        if (!ExperimentFlags.isChatActionsEnabled(experimentConfig)) {
            return flowOf(listOf())
        }
        val employeeFlow: Flow<EmployeeInfo?> = getPersonalEmployeeInfoUseCase.observe(Unit)
        val chatInfoFlow: Flow<ChatInfo> = getChatInfoUseCase.observe(chatRequest)
        // combine emits nothing until both the employee flow and the chat-info flow have produced
        // a value. After that, it re-runs on each new value from either flow, using the latest
        // value of the other.
        return combine(employeeFlow, chatInfoFlow) { employee, chatInfo ->
            val badges = mutableListOf<Badge>()
            // Both guest badges require guests; a bot chat yields UserGuestBadge only when the
            // employee is absent or not a guest.
            if (chatInfo.hasGuests) {
                if (chatInfo.isBot.not()) {
                    badges.add(Badge.ChatGuestBadge())
                }
                // A null employee counts as not a guest, so the badge is added.
                if (chatInfo.isBot && employee?.isGuest != true) {
                    badges.add(Badge.UserGuestBadge())
                }
            }
            // The federation badge does not depend on guests and always comes last. For example, a
            // federated non-bot chat with guests yields [ChatGuestBadge, FederationBadge].
            if (chatInfo.isFederated) {
                badges.add(Badge.FederationBadge())
            }
            badges
        }
    }
}
