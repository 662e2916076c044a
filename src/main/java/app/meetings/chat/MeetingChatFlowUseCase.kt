/*
 * Provides, for each chat request, a flow of that chat's meeting status taken from the meetings
 * interactor. The ListenableFlow base is built with the flow dispatcher from CoroutineDispatchers.
 */
package app.meetings.chat

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import app.messaging.ui.VeltevanController.VeltevanStatus
import com.yandex.messaging.ChatRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MeetingChatFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val meetingsInteractor: VeltevanStatus
) : ListenableFlow<ChatRequest, ActiveMeetingChatStatus>(dispatchers.flowDispatcher) {

    override fun createFlow(params: ChatRequest): Flow<ActiveMeetingChatStatus> {
        // A null call info becomes NoCall, so subscribers never see null.
        return meetingsInteractor.observeCallInfo(params).map { it ?: ActiveMeetingChatStatus.NoCall }
    }

}
