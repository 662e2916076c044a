/*
 * Wraps a meeting registry response as a state-sync diff; applying it calls the handler's
 * onMeetingUpdated with this wrapper.
 */
package com.yandex.messaging.core.net.entities.proto

import com.yandex.messaging.core.net.entities.StateSyncDiff
import com.yandex.messaging.core.net.entities.proto.veltevan.MeetingInfoRegistryResponse

class MeetingUpdatedData(val meetingInfo: MeetingInfoRegistryResponse) : StateSyncDiff {
    override fun sync(handler: StateSyncDiff.Handler) {
        handler.onMeetingUpdated(this)
    }

    /**
     * Equality and hash depend only on meetingInfo, so two wrappers of equal responses compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetingUpdatedData) return false

        if (meetingInfo != other.meetingInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return meetingInfo.hashCode()
    }

    override fun toString(): String {
        return "MeetingUpdatedData(meetingInfo=$meetingInfo)"
    }
}
