/*
 * Runs leave and finish actions for the chat of the currently held call and exposes a combined
 * meeting and call status. The chat request is read again from ActiveCallHolder on each use, so
 * every action is skipped while no call details are held.
 */
package app.meetings.chat

import app.messaging.ui.VeltevanController.VeltevanStatus
import calls.ui.CallStatusHolder
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.authorized.calls.ActiveCallHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class OngoingMeetingChatController @Inject internal constructor(
    private val meetingsInteractor: VeltevanStatus,
    private val callStatusInteractor: CallStatusHolder,
    private val actions: ChatActions,
    private val callHolder: ActiveCallHolder
) {
    private fun currentChatRequest() = callHolder.callState.value?.details?.chatRequest

    fun leaveCall() {
        currentChatRequest()?.let { request ->
            actions.enqueueChatSubscribe(request)
        }

    }

    /**
     * Order matters: the source is set first, then a subscribe and afterwards a join are enqueued.
     * The request is read again for the join, so if the call state changed in between, the join
     * can be skipped or go to another chat.
     */
    fun finishCall(source: String) {
        setMeetingSource(source)
        leaveCall()
        currentChatRequest()?.let { request ->
            actions.enqueueChatJoin(request)
        }
    }

    /**
     * True when either the meeting interactor or the call status holder reports activity.
     */
    fun isMeetingOrCallActive(): Boolean {
        return meetingsInteractor.isActive() || callStatusInteractor.hasStatus()
    }


    /**
     * combine emits nothing until both flows have emitted once, then emits on each update of
     * either, pairing the latest values.
     */
    fun observeStatus(
        params: ChatRequest
    ): Flow<OngoingMeetingOrCallStatus> = combine(
        meetingsInteractor.observeCallInfo(params).map { it ?: ActiveMeetingChatStatus.NoCall },
        callStatusInteractor.statusFlow
    ) { meetingStatus, callStatus ->
        OngoingMeetingOrCallStatus(meetingStatus, callStatus)
    }


    fun setMeetingSource(source: String) {
        meetingsInteractor.setSource(source)
    }

}
