package footnotes

import app.book.model.Book
import com.lanvivan.core.ui.utils.UiText
import com.lanvivan.feature.reader2.R
import com.lanvivan.feature.reader2.model.Footnote
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import toasts.ToastManager

/**
 * Footnotes the reader taps: the one to show waits here until the screen has shown it. Copying a
 * footnote's text is confirmed with a toast.
 */
class FootnoteManager(private val toasts: ToastManager) {

    sealed interface Event {
        data class ShowFootnote(val footnote: Footnote, val book: Book) : Event
    }

    private val pending = MutableStateFlow<Event?>(null)
    val events: Flow<Event> = pending.filterNotNull()

    fun showFootnote(footnote: Footnote, book: Book) {
        pending.value = Event.ShowFootnote(footnote, book)
    }

    fun onEventHandled() {
        pending.value = null
    }

    fun onContentCopied() {
        toasts.show(ToastManager.Event.Message(UiText.StringResource(R.string.text_copied_successfully)))
    }
}
