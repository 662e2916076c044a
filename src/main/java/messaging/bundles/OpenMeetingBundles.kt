/*
 * Maps the meeting action's id to and from a Bundle.
 */
package messaging.bundles

import android.os.Bundle
import com.yandex.messaging.action.MessagingAction

object OpenMeetingBundles {
    /**
     * A missing id key yields an empty meeting id, not null.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle) = MessagingAction.OpenMeeting(bundle.getString("Meeting.MEETING_ID", ""))

    @JvmStatic
    fun toBundle(meeting: MessagingAction.OpenMeeting) = Bundle().apply {
        putString("Meeting.MEETING_ID", meeting.meetingId)
    }
}
