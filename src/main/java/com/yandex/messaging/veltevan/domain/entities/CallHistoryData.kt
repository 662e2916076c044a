package com.yandex.messaging.veltevan.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of the call history. Group calls are the only kind so far; callers match on the
 * subtypes exhaustively.
 */
sealed class CallHistoryData : Parcelable {
    abstract val id: String
    abstract val status: Status
    abstract val direction: Direction

    /** Start and end of the call, in epoch milliseconds. */
    abstract val startTime: Long
    abstract val endTime: Long

    enum class Status {
        SUCCEEDED,
        MISSED,
        DECLINED
    }

    enum class Direction {
        INCOMING,
        OUTGOING
    }

    /** What is known of the call itself; the title is null when the call has none. */
    @Parcelize
    data class CallInfo(val title: String?) : Parcelable

    /**
     * A group call: chatId is null for a call not linked to a chat; calendar meetings take their
     * title only from callInfo.
     */
    @Parcelize
    data class GroupCall(
        override val id: String,
        override val status: Status,
        override val direction: Direction,
        override val startTime: Long,
        override val endTime: Long,
        val name: String?,
        val chatId: String?,
        val isCalendarMeeting: Boolean,
        val isVideo: Boolean,
        val callInfo: CallInfo,
    ) : CallHistoryData()
}
