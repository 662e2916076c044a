package com.lanvivan.app.views

import app.book.model.Book
import app.book.model.Likable
import app.book.model.Reportable

/**
 * The actions on the books of a list of posts: add to the library, like, report, download, cancel
 * a download and open the book.
 */
interface BookActionsListener {
    fun onPostAddToCollectionClicked(book: Book)

    fun onLikeClick(likable: Likable)

    fun onReportClick(reportable: Reportable)

    fun onDownloadClick(book: Book)

    fun onCancelDownloadClick(book: Book)

    fun onBookClick(book: Book)
}
