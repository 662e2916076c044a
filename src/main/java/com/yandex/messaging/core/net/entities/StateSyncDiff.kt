package com.yandex.messaging.core.net.entities

import com.yandex.messaging.core.net.entities.proto.MeetingUpdatedData
import com.yandex.messaging.internal.entities.YouAddedToThreadData
import com.yandex.messaging.internal.entities.YouRemovedFromThreadData

/**
 * A change pushed by the server's state sync; [sync] hands the diff to its own [Handler] callback
 * (double dispatch), so the receiver needs no type checks.
 */
interface StateSyncDiff {
    fun sync(handler: Handler)

    /** Applies each kind of diff (AuthorizedSyncDiffHandler writes them to storage or passes them on). */
    interface Handler {
        fun onMeetingUpdated(meetingData: MeetingUpdatedData)

        fun onYouAddedToThread(youAddedToThreadData: YouAddedToThreadData)

        fun onYouRemovedFromThread(youRemovedFromThreadData: YouRemovedFromThreadData)
    }
}
