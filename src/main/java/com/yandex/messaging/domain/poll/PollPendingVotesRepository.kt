package com.yandex.messaging.domain.poll

import javax.inject.Inject

/**
 * The poll votes that wait to be sent again. SyncController flushes them once, when it starts,
 * under the INCOMING_CALL_VOTER flag. Nothing writes AppDatabase's pending_poll_votes yet and
 * no request sends a vote (ChatActions.enqueuePollVote queues it at once), so there is nothing
 * to flush.
 */
class PollPendingVotesRepository @Inject constructor() {

    fun processPendingVotes() {
    }
}
