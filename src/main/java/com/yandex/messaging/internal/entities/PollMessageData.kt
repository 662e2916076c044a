package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo

/**
 * The payload of a poll: the question, its answer options, whether votes are anonymous and
 * whether several options may be chosen, the vote results so far and the user's own choices.
 */
class PollMessageData(
    @JvmField var title: String,
    @JvmField var answers: Array<String>?,
    @JvmField var isAnonymous: Boolean,
    @JvmField var isMultiselect: Boolean,
    @JvmField var results: VoteResult,
    /** The indexes of the options the user chose; empty or null before the user votes. */
    @JvmField var myChoices: IntArray?,
) : MessageData() {

    /** The poll's results: votes per option (by option index), the total and some voters. */
    class VoteResult {
        @JvmField var version: Long = 0L
        @JvmField var voteCount: Int = 0
        @JvmField var answers: IntArray? = null
        @JvmField var voters: Array<ReducedUserInfo>? = null
    }
}
