package polling

import com.yandex.messaging.domain.poll.PollAnswer
import com.yandex.messaging.internal.entities.PollMessageData

/**
 * A poll message with the votes of each answer, as the poll-info screens show it: the poll's
 * [title], its results as the message holds them ([poll]: the total vote count) and its [answers]
 * in the poll's order. Written from its callers (PollInfoBrick, PollInfoAdapter,
 * PollOptionInfoController).
 */
class FullPollInfo(
    val title: String,
    val poll: PollMessageData.VoteResult,
    val answers: List<PollAnswer>,
) {
    fun getAnswer(id: Int): PollAnswer = answers[id]
}
