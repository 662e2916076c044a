package com.lanvivan.app.navigation

import android.content.Context
import com.lanvivan.app.adapters.ComicbookRelatedAction
import com.lanvivan.app.adapters.OpenRelatedAudiobooksAction
import com.lanvivan.app.adapters.OpenRelatedBooksAction
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Comicbook
import com.lanvivan.utils.openBookScreen

/** Opens a book's own screen, or the list of what is related to it, by the kind of book. */
object ContentNavigator {

    fun open(context: Context, book: Book) = openBookScreen(context, book)

    fun openRelated(context: Context, book: Book) = when (book) {
        is Audiobook -> OpenRelatedAudiobooksAction(context, book).invoke()
        is Comicbook -> ComicbookRelatedAction(context, book).invoke()
        else -> OpenRelatedBooksAction(context, book).invoke()
    }
}
