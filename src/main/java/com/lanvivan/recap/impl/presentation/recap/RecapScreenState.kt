/*
 * Holds the recap screen's UI state and derives display values from it. The like and dislike icons
 * switch to their filled variants when the feedback matches. Each action is offered only while the
 * recap is Ready and that feedback is not already chosen.
 */
package com.lanvivan.recap.impl.presentation.recap

import app.book.model.Audiobook
import book.Book
import model.TextBook
import com.lanvivan.core.icons.R
import app.cooking.CookingState
import feedback2.FeedbackState
import feedback2.isNegative
import feedback2.isPositive
import app.flow2.Outcome

internal data class RecapScreenState(
    val book: Book = TextBook(),
    val scrollPosition: Int = 0,
    val recapState: CookingState = CookingState.Pending,
    val resultState: Outcome = Outcome.Pending,
    val feedbackState: FeedbackState = FeedbackState.Unselected,
    val aiCometRebranding: Boolean = false,
) {
    val dislikeIcon: Int
        get() = if (feedbackState.isNegative) R.drawable.ic_dislike_fill_24 else R.drawable.ic_dislike_24
    val likeIcon: Int
        get() = if (feedbackState.isPositive) R.drawable.ic_like_fill_24 else R.drawable.ic_like_24
    val isAudiobook: Boolean
        get() = book is Audiobook
    /**
     * Example: Positive feedback on a Ready recap leaves canLike false and canDislike true; any
     * non-Ready recap disables both.
     */
    val canLike: Boolean
        get() = feedbackState != FeedbackState.Positive && recapState is CookingState.Ready
    val canDislike: Boolean
        get() = feedbackState != FeedbackState.Negative && recapState is CookingState.Ready
}
