package com.lanvivan.app.presenters.quote

import app.quotes.SaveQuoteUsecase
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.common.nullIfBlank
import com.lanvivan.core.model.Quote
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The quote editor: holds the quote the screen shows and saves it with the comment typed in, telling
 * the screen when the saved quote is back or the save failed.
 */
@HiltViewModel
class QuotePresenter @Inject internal constructor(
    private val saveQuoteUsecase: SaveQuoteUsecase,
) : StateViewModel<QuotePresenter.ViewState, QuotePresenter.Event>("QuotePresenter") {

    data class ViewState(val quote: Quote?) : StateViewModel.UiState

    sealed class Event : StateViewModel.UiEvent {
        class ShowError(val error: Throwable) : Event()
        class QuoteSaved(val quote: Quote) : Event()
    }

    override fun createInitialState() = ViewState(quote = null)

    fun initWith(quote: Quote) = updateState { copy(quote = quote) }

    /** A blank comment is saved as none. */
    fun saveQuote(comment: String) {
        val quote = state.quote ?: return
        disposables.add(
            saveQuoteUsecase.update(oldQuote = quote, newComment = comment.nullIfBlank())
                .subscribe(
                    { saved ->
                        updateState { copy(quote = saved) }
                        sendEvent(Event.QuoteSaved(saved))
                    },
                    { sendEvent(Event.ShowError(it)) }
                )
        )
    }
}
