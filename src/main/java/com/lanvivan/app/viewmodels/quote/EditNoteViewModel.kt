/*
 * Prepares a quote for a reader marker and lets the screen change its comment and color before the
 * final quote is built. The marker, book and optional serial come from saved state, and
 * QuoteFactory combines them with the current session's profile into the starting quote.
 * updateComment stores an edited copy in state, and buildQuote returns the state's quote with a
 * sanitized comment.
 */
package com.lanvivan.app.viewmodels.quote

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.sanitize
import auth.SessionManager
import com.lanvivan.core.model.Book3
import com.lanvivan.core.model.Quote
import com.lanvivan.reader.book.data.QuoteFactory
import com.lanvivan.reader.book.model.marker.Color
import dagger.hilt.android.lifecycle.HiltViewModel
import marker.ReaderMarker
import javax.inject.Inject

@HiltViewModel
class EditNoteViewModel @Inject constructor(
    sessionManager: SessionManager,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<EditNoteViewModel.ViewState, EditNoteViewModel.EditNoteEvent>() {
    data class ViewState(val quote: Quote) : BaseViewModel.ViewModelState

    class EditNoteEvent : ViewModelEvent

    override fun createInitialState(): ViewState {
        return ViewState(quote)
    }

    /**
     * Marker and book are required: if either is missing from saved state, construction throws
     * IllegalStateException; serial may be null.
     */
    private val marker: ReaderMarker =
        savedStateHandle.get<ReaderMarker>("extra_marker")
            ?: throw IllegalStateException("No marker is specified for EditNoteActivity intent")
    private val book: Book3 = savedStateHandle.get<Book3>("extra_book")
        ?: throw IllegalStateException("No book is specified for EditNoteActivity intent")
    private val serial: Book3? = savedStateHandle.get<Book3>("extra_serial")

    private val quote = QuoteFactory.create(
        marker = marker,
        profile = sessionManager.currentSession.profile,
        book = book,
        serial = serial,
        addHead = true,
    )

    /**
     * Uses state.quote, so edits from updateComment are kept, or the initial quote while the state
     * still holds null; only the comment is sanitized.
     */
    fun buildQuote(comment: String): Quote {
        val stateQuote: Quote? = state.quote
        val currentQuote = stateQuote ?: quote
        return currentQuote.copy(comment = sanitize(comment))
    }

    fun updateComment(comment: String, color: Color?) {
        setState {
            // Each call copies the factory quote, not the state, so earlier edits are replaced; a
            // null color keeps the factory quote's colorCode, and the comment is stored
            // unsanitized.
            copy(quote = quote.copy(comment = comment, colorCode = color?.colorCode ?: quote.colorCode))
        }
    }

    companion object
}
