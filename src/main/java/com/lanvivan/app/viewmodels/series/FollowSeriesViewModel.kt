/*
 * Lets the user follow the first series of a book passed in through saved state, and reports the
 * result to the screen. The book is read once at construction and placed in the initial state.
 * `followSeries` then reads the series uuid from that state and subscribes to the follow use case.
 * On either outcome it clears the loading flag and sends a one-shot event. When the book has no
 * series, it only resets loading.
 */
package com.lanvivan.app.viewmodels.series

import androidx.lifecycle.SavedStateHandle
import app.book.model.Book
import com.lanvivan.app.series.firstSeriesUuid
import util.plusAssign
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FollowSeriesViewModel @Inject constructor(
    private val followSeriesUsecase: FollowSeriesUsecase,
    savedStateHandle: SavedStateHandle
) : StateViewModel<FollowSeriesViewModel.FollowViewState, FollowSeriesViewModel.FollowEvent>("FollowSeriesViewModel") {

    /**
     * Null when no value is stored under "extra_book". In that case `followSeries` only toggles
     * the loading flag.
     */
    private val book = savedStateHandle.get<Book>("extra_book")

    companion object;

    override fun createInitialState(): FollowViewState = FollowViewState(book = book)

    fun followSeries() {
        updateState { it.copy(isLoading = true) }
        // Read from the current state rather than the `book` field.
        val seriesUuid = state.book?.firstSeriesUuid
        seriesUuid?.let {
            compositeSubscription += followSeriesUsecase.follow(uuid = it).subscribe(
                { series ->
                    series?.let { notifyEdited(it) }
                    // Loading is cleared on success here and on error below.
                    updateState { state -> state.copy(isLoading = false) }
                    sendEvent(FollowEvent.ShowSuccess)
                },
                { error ->
                    updateState { state -> state.copy(isLoading = false) }
                    sendEvent(FollowEvent.ShowError(error))
                }
            )
        } ?: run {
            // No series uuid was found, so loading is cleared and no success or error event is
            // sent.
            updateState { it.copy(isLoading = false) }
        }
    }

    data class FollowViewState(
        val isLoading: Boolean = false,
        val book: Book? = null,
    ) : StateViewModel.UiState

    sealed class FollowEvent : StateViewModel.UiEvent {
        class ShowError(val throwable: Throwable): FollowEvent()
        data object ShowSuccess: FollowEvent()
    }
}
