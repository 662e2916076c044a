package com.lanvivan.recap.impl.presentation

import feedback2.FeedbackState
import app.book.model.Book
import app.book.model.Book2

/**
 * Screen state for the recap flow; defaults stand in until updateBook and the feedback calls fill
 * it in.
 */
internal data class RecapFlowState(
    val book: Book = Book2(),
    val recapId: String = "",
    val feedbackState: FeedbackState = FeedbackState.Unselected,
    /**
     * Feedback chosen by the user, copied into [feedbackState] by [RecapFlowViewModel.refreshFeedbackSelection]
     */
    val feedbackStateSelected: FeedbackState = FeedbackState.Unselected,
)
