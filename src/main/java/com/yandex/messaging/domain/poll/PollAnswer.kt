package com.yandex.messaging.domain.poll

import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo

/**
 * One answer of a poll as the poll-info screens show it: its index [id] in the poll, its [text],
 * how many voted for it ([count]), its share of all votes in whole percent, and the first voters
 * the server returned. Written from its callers (PollInfoAdapter, PollOptionInfoController).
 */
class PollAnswer(
    val id: Int,
    val text: String,
    val count: Int,
    val percent: Int,
    val voters: List<ReducedUserInfo>,
)
