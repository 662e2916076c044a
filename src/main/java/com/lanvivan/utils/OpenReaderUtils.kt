/*
 * Opens the screen that fits a book's concrete kind (audiobook, Book2 or comicbook): its details,
 * related titles, series list, or its reader or player. Each function switches on the runtime type
 * of a nullable IBook, then fills that kind's activity builder or router and starts it. The list
 * functions pass repository Params holding a list kind and a uuid, from which the target screen
 * decides what to load.
 */
package com.lanvivan.utils

import android.app.Activity
import android.content.Context
import com.lanvivan.R
import com.lanvivan.app.AudiobooksListActivity
import com.lanvivan.app.BooksListActivity
import com.lanvivan.app.ComicbooksListActivity
import com.lanvivan.app.book2.Audiobook2Activity
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.app.book2.Comicbook2Activity
import com.lanvivan.app.comics.ComicsReaderActivity
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.ui.compose.components.cover.seriesIssue
import com.lanvivan.injection.AppEntryPoint
import diagnostics.reportUnexpected
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Comicbook
import com.lanvivan.core.model.IBook
import app.book.model.Book2

/**
 * Keyed by the book's own uuid; a null book or uuid returns before anything starts, and an IBook
 * of none of the three kinds starts nothing either.
 */
fun openBookListRelatedScreen(context: Context, book: IBook?) {
    val uuid = (book?.uuid) ?: return
    when(book) {
        is Audiobook -> {
            AudiobooksListActivity.AudiobooksListBuilder(context)
                .setParams(
                    AudiobookRepository.Params(
                        kind = AudiobookRepository.ListKind.RELATED,
                        uuid = uuid,
                    )
                )
                .setScreenTitle(context.getString(R.string.similar_audiobooks))
                .start()
        }

        is Book2 -> {
            // A serial is passed as such, so the related list can take that into account.
            BooksListActivity.BooksListBuilder(context)
                .setParams(
                    BookRepository.Params(
                        kind = BookRepository.ListKind.RELATED_FOR_BOOK,
                        bookUuid = uuid,
                        isSerial = book.isSerial,
                    )
                )
                .setScreenTitle(context.getString(R.string.similar_books))
                .start()
        }

        is Comicbook -> {
            // Related comicbooks go to the text books list screen with the uuid set as
            // comicbookUuid, while the series case below uses the comicbooks list screen.
            BooksListActivity.BooksListBuilder(context)
                .setParams(
                    BookRepository.Params(
                        kind = BookRepository.ListKind.RELATED_FOR_COMICBOOK,
                        comicbookUuid = uuid,
                    )
                )
                .setScreenTitle(context.getString(R.string.similar_comicbooks))
                .start()
        }
    }
}

/**
 * The uuid comes from the book's seriesIssue, not the book, so a book without a series issue or
 * its uuid opens nothing; every kind gets the same title.
 */
fun openBookListSeriesScreen(context: Context, book: IBook?) {
    val uuid = (book?.seriesIssue?.uuid) ?: return
    when(book) {
        is Audiobook -> {
            AudiobooksListActivity.AudiobooksListBuilder(context)
                .setParams(
                    AudiobookRepository.Params(
                        kind = AudiobookRepository.ListKind.IN_SERIES,
                        seriesUuid = uuid,
                    )
                )
                .setScreenTitle(context.getString(R.string.all_books_from_series))
                .start()
        }
        is Book2 -> {
            BooksListActivity.BooksListBuilder(context)
                .setParams(
                    BookRepository.Params(
                        kind = BookRepository.ListKind.IN_SERIES,
                        seriesUuid = uuid,
                    )
                )
                .setScreenTitle(context.getString(R.string.all_books_from_series))
                .start()
        }
        is Comicbook -> {
            ComicbooksListActivity.Builder(context)
                .setParams(
                    ComicbookRepository.Params(
                        kind = ComicbookRepository.ListKind.IN_SERIES,
                        seriesUuid = uuid,
                    )
                )
                .setTitle(context.getString(R.string.all_books_from_series))
                .start()
        }
    }
}

/**
 * Hands the whole book object to its details screen; null is reported as unexpected and nothing
 * starts.
 */
fun openBookScreen(context: Context, book: IBook?) {
    when (book) {
        is Audiobook -> Audiobook2Activity.IntentBuilder(context).setAudiobook(book).start()
        is Book2 -> Book2Activity.IntentBuilder(context).setBook(book).start()
        is Comicbook -> Comicbook2Activity.IntentBuilder(context).setComicbook(book).start()
        null -> reportUnexpected()
    }
}

/**
 * The book only chooses which details screen opens; that screen receives just bookUuid.
 */
fun openBookScreenByBookUuid(context: Context, book: IBook?, bookUuid: String) {
    when (book) {
        is Audiobook -> Audiobook2Activity.IntentBuilder(context).setUuid(bookUuid).start()
        is Book2 -> Book2Activity.IntentBuilder(context).setUuid(bookUuid).start()
        is Comicbook -> Comicbook2Activity.IntentBuilder(context).setUuid(bookUuid).start()
        null -> reportUnexpected()
    }
}

/**
 * Audiobooks go through the playback router, not a direct activity start. serial and source reach
 * only the text reader, with a null source sent as an empty string.
 */
fun openReaderOrPlayer(activity: Activity, book: IBook?, serial: Book?, source: String? = null) {
    when (book) {
        is Audiobook -> AppEntryPoint.fromContext(activity).getPlaybackRouter().routeAudiobook(book)
        is Book2 -> {
            // The reader resumes at the book's saved fragment and CFI (both null without progress).
            val reader = AppEntryPoint.fromContext(activity).getAppScreenRouter().reader(
                book = book,
                serial = serial,
                fragment = book.progressOrDefault?.fragment,
                startCfi = book.progressOrDefault?.cfi,
                source = source.orEmpty(),
            )
            activity.startActivity(reader.createIntent(activity))
        }
        is Comicbook -> ComicsReaderActivity.IntentBuilder(activity).setComicbook(book).start()
        null -> reportUnexpected()
    }
}
