/*
 * Holds a feedback screen's title resource, options, typed text and loading flag.
 */
package com.lanvivan.recap.impl.presentation.feedback

import options.FeedbackOption

data class RecapFeedbackState(
    val titleScreenId: Int = 0,
    val items: List<FeedbackOption> = emptyList(),
    val feedbackText: String = "",
    val isLoading: Boolean = false,
)
