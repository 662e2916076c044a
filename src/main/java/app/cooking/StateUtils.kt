/*
 * A purchased Audiobook or a Book2 with a recap available counts as complete; any other Book does
 * not.
 */
package app.cooking

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.isPurchased

fun Book.isComplete(): Boolean {
    return when (this) {
        is Audiobook -> isPurchased
        is Book2 -> isRecapAvailable
        else -> false
    }
}
