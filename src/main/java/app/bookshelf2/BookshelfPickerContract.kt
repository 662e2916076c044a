package app.bookshelf2

import android.content.Context
import app.book.model.Book
import com.lanvivan.core.model.Bookshelf

interface BookshelfPickerContract {
    /**
     * Context and book have no default. style defaults to 0, the next three to null, and the last
     * two callbacks to no-ops (never null).
     */
    fun show(
        context: Context,
        book: Book,
        style: Int = 0,
        onDismiss: (() -> Unit)? = null,
        preSelect: Bookshelf? = null,
        onSelect: ((Bookshelf) -> Unit)? = null,
        onLifecycleDismiss: () -> Unit = {},
        onLifecycleDisplay: () -> Unit = {},
    )
}
