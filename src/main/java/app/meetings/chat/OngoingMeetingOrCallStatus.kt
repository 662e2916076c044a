/*
 * Pairs a chat's meeting status with an optional call status; DEFAULT holds NoCall and no call
 * status.
 */
package app.meetings.chat

import calls.ui.CallStatus

data class OngoingMeetingOrCallStatus(
    val activeMeetingChatStatus: ActiveMeetingChatStatus,
    val callStatus: CallStatus?,
) {

    companion object {

        val DEFAULT = OngoingMeetingOrCallStatus(
            activeMeetingChatStatus = ActiveMeetingChatStatus.NoCall,
            callStatus = null,
        )

    }

}
