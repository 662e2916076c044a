/*
 * Display data for one poll answer; isSelected is its only mutable field and changes when the user
 * taps.
 */
package com.yandex.messaging.internal.view.timeline.poll.options

data class PollMessageAnswerOption(
    val answer: String,
    val isVoted: Boolean,
    val optionVotesCount: Int,
    var isSelected: Boolean
)
