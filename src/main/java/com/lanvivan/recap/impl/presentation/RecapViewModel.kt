/*
 * Holds the recap flow's state: selectFeedback stages a feedback choice, which becomes
 * feedbackState only when refreshFeedbackSelection copies it over; clearFeedbackState resets
 * feedbackState but leaves the staged choice.
 */
package com.lanvivan.recap.impl.presentation

import com.lanvivan.analytics.evgen.EvgenAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import feedback2.FeedbackState
import javax.inject.Inject
import app.book.model.Audiobook
import app.book.model.Book
import state2.StateHolder

@HiltViewModel
internal class RecapFlowViewModel @Inject constructor(
) : StateHolder<RecapFlowState>(RecapFlowState()) {
    val book get() = value.book

    /**
     * Anything not an Audiobook, including the default Book2, maps to Book.
     */
    val objectType get() = when(book) {
        is Audiobook -> EvgenAnalytics.ObjectType.Audiobook
        else -> EvgenAnalytics.ObjectType.Book
    }

    fun selectFeedback(feedbackState: FeedbackState) {
        update { it.copy(feedbackStateSelected = feedbackState) }
    }

    fun refreshFeedbackSelection() {
        update { it.copy(feedbackState = it.feedbackStateSelected) }
    }

    fun clearFeedbackState() {
        update { it.copy(feedbackState = FeedbackState.Unselected) }
    }

    fun updateBook(book: Book) {
        update { it.copy(book = book) }
    }
}
