/*
 * Declares three launcher actions: opening an existing meeting, creating one, or dismissing it.
 * The first two are tagged with a start source.
 */
package app.messaging.ui

import com.yandex.messaging.veltevan.MeetingStartSource
import com.yandex.messaging.veltevan.domain.entities.CreateMeetingParams
import com.yandex.messaging.veltevan.domain.entities.OpenMeetingParams

interface VeltevanMeetingLauncher {
    fun openMeeting(meetingArguments: OpenMeetingParams, source: MeetingStartSource)

    fun createMeeting(createMeetingParams: CreateMeetingParams, source: MeetingStartSource)

    fun dismiss()

    /**
     * Returned by NoOpVeltevanUiComponent. Each action returns Unit and does nothing, so launch
     * requests from the UI are dropped.
     */
    object NoOpMeetingLauncher : VeltevanMeetingLauncher {
        override fun openMeeting(meetingArguments: OpenMeetingParams, source: MeetingStartSource) = Unit
        override fun dismiss() = Unit
        override fun createMeeting(createMeetingParams: CreateMeetingParams, source: MeetingStartSource) = Unit
    }
}
