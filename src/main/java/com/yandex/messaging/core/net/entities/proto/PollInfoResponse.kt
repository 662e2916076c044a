package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.protojson.ProtoField

/**
 * The answer to a [PollInfoRequest]: a status (0 is success) and, per answer, the votes of one
 * page. Written from its callers (PollInfoHandler, PollVotesPager, PollVoterViewHolder); wire
 * names are the property names capitalised, as in the entities next to this file.
 */
class PollInfoResponse {
    @field:Json(name = "Status")
    @field:ProtoField(tag = 1)
    @JvmField
    var status: Int = 0

    @field:Json(name = "AnswerVotes")
    @field:ProtoField(tag = 2)
    @JvmField
    var answerVotes: Array<AnswerVotes>? = null

    /** The votes given to the answer [answerId]. */
    class AnswerVotes {
        @field:Json(name = "AnswerId")
        @field:ProtoField(tag = 1)
        @JvmField
        var answerId: Int = 0

        @field:Json(name = "Votes")
        @field:ProtoField(tag = 2)
        @JvmField
        var votes: Array<Vote>? = null
    }

    /** One vote: who voted, and when (microseconds). */
    class Vote {
        @field:Json(name = "UserInfo")
        @field:ProtoField(tag = 1)
        @JvmField
        var userInfo: ReducedUserInfo = ReducedUserInfo()

        @field:Json(name = "Timestamp")
        @field:ProtoField(tag = 2)
        @JvmField
        var timestamp: Long = 0L
    }
}
