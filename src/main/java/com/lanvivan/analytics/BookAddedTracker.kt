/*
 * Reports book and shelf actions received through MessageActionListener to AppAnalytics. Each
 * callback sends exactly one event. onItemChecked first clears at most one first-adding preference
 * flag, chosen by the book's concrete type, and then reports the item no matter which flag was
 * cleared.
 */
package com.lanvivan.analytics

import app.book.model.Audiobook
import books.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.labels.bookTypeName
import app.messaging2.MessageActionListener
import com.lanvivan.core.storage.preferences.base.Preferences
import javax.inject.Inject

/**
 * Reports added books and created shelves to analytics.
 */
class BookAddedTracker @Inject constructor() : MessageActionListener {
    override fun onItemChecked(book: Book, checked: Boolean) {
        // The audiobook check comes first, and at most one flag is cleared per call. When the
        // audiobook flag is already false, an Audiobook clears nothing, because the else branch
        // only matches Book2 or Comicbook.
        if (Preferences.shouldTrackAudiobookFirstAdding && book is Audiobook) {
            Preferences.shouldTrackAudiobookFirstAdding = false
        } else if (Preferences.shouldTrackBookFirstAdding && (book is Book2 || book is Comicbook)) {
            Preferences.shouldTrackBookFirstAdding = false
        }

        // checked becomes the "auto" property, and userUpload is always false on this path.
        AppAnalytics.trackObjectAdded(
            book.bookTypeName(),
            book.uuid,
            checked,
            false
        )
    }

    /**
     * Sends the book's type name and UUID together with the shelf UUID as an Object Added To Shelf
     * event.
     */
    override fun onItemTitleChanged(book: Book, shelfUuid: String) {
        AppAnalytics.trackObjectAddedToShelf(
            book.bookTypeName(),
            book.uuid,
            shelfUuid
        )
    }

    override fun onError(shelfUuid: String) {
        // it is shelf, not a book
        AppAnalytics.trackEventWithParam(
            "Shelf Created",
            "shelf_id",
            shelfUuid
        )
    }
}
