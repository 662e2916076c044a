package coverhints

import app.cover.BookCoverView
import toasts.showToast

/**
 * A short message about the book behind this cover (the user screen's covers of books that can't
 * be opened); shown as a toast. Written from its caller.
 */
fun BookCoverView.showMessage(message: String) {
    context.showToast(message)
}
