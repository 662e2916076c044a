/*
 * Builds an editable Quote from a Marker, a Book and an optional second Book taken from the saved
 * state, and lets the screen change its comment and color. The quote is made once, at
 * construction, from the session profile and the clock's current time, and it becomes the initial
 * view state. Later edits replace the state with copies of that quote.
 */
package app.quote

import androidx.lifecycle.SavedStateHandle
import app.book.model.Book
import extensions.nullIfBlank
import app.marker3.Marker
import app.sync.Clock
import auth.SessionManager
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.reader.book.data.toQuote
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class QuoteEditViewModel @Inject constructor(
    sessionManager: SessionManager,
    savedStateHandle: SavedStateHandle,
    private val timeProvider: Clock,
) : StateViewModel<QuoteEditViewModel.ViewState, QuoteEditViewModel.EmptyEvent>() {

    /**
     * Construction throws IllegalStateException when the marker or book extra is missing, so both
     * must be in the saved state before the view model is created.
     */
    private val marker = savedStateHandle.get<Marker>(EXTRA_MARKER)
        ?: error("No marker is specified for EditNoteActivity intent")

    private val book = savedStateHandle.get<Book>(EXTRA_BOOK)
        ?: error("No book is specified for EditNoteActivity intent")

    /**
     * May be null; it is passed unchanged to toQuote as quoteBook.
     */
    private val serial = savedStateHandle.get<Book>(EXTRA_SERIAL)

    private val quote = marker.toQuote(
        profile = sessionManager.session.profile,
        book = book,
        quoteBook = serial,
        stable = true,
        timestamp = timeProvider.currentTimeMillis(),
    )

    override fun createInitialState(): ViewState = ViewState(quote = quote)

    /**
     * Reads the current state, not the initial quote, so earlier color edits are kept; a blank
     * comment such as "  " becomes null. The state itself is not changed.
     */
    fun buildQuoteWithComment(comment: String): Quote = state.quote.copy(comment = comment.nullIfBlank())

    fun updateCommentAndColor(comment: String, color: Color?) = updateState {
        // A null color keeps the existing color code, and the comment is stored as given, blank
        // included.
        it.copy(quote = it.quote.copy(comment = comment, color = color?.colorCode ?: it.quote.color))
    }

    data class ViewState(val quote: Quote) : StateViewModel.UiState

    class EmptyEvent : StateViewModel.UiEvent

    companion object {
        private const val EXTRA_MARKER = "extra_marker"
        private const val EXTRA_BOOK = "extra_book"
        private const val EXTRA_SERIAL = "extra_serial"
    }
}
