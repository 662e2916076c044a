/*
 * Routes a book to the screen that fits its concrete type: audiobooks, Book2 text books and
 * comicbooks each get their own list, details or reader destination. Each function switches on the
 * runtime type with a when statement, so a Book matching none of the three branches starts
 * nothing. List screens are opened through builder objects that take repository params and a
 * screen title before start(). Reader navigation uses services from AppEntryPoint for audiobooks
 * and Book2, while comicbooks start an activity directly.
 */
@file:JvmName("ReadingNavigator")

package com.lanvivan.utils

import android.app.Activity
import android.content.Context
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
import com.lanvivan.injection.AppEntryPoint
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import util.unreachable

fun showRelated(context: Context, book: Book?) {
    // A null book, or one without a uuid, returns before any screen opens; otherwise the uuid is
    // the key of the related list.
    val uuid = book?.uuid ?: return
    when (book) {
        is Audiobook -> {
            AudiobooksListActivity.AudiobooksListBuilder(context)
                .setParams(
                    AudiobookRepository.Params(
                        listKind = AudiobookRepository.ListKind.RELATED,
                        params = uuid,
                    )
                )
                .setScreenTitle(context.getString(R.string.similar))
                .start()
        }

        is Book2 -> {
            // Text books pass their serial flag along; comicbooks below use the same books list
            // screen but put the uuid in bookUuid instead of params.
            BooksListActivity.BooksListBuilder(context)
                .setParams(
                    BookRepository.Params2(
                        listKind = BookRepository.ListKind.RELATED_FOR_BOOK,
                        params = uuid,
                        serial = book.isSerial,
                    )
                )
                .setScreenTitle(context.getString(2132021919))
                .start()
        }

        is Comicbook -> {
            BooksListActivity.BooksListBuilder(context)
                .setParams(
                    BookRepository.Params2(
                        listKind = BookRepository.ListKind.RELATED_FOR_COMICBOOK,
                        bookUuid = uuid,
                    )
                )
                .setScreenTitle(context.getString(2132021924))
                .start()
        }
    }
}

fun showInSeries(context: Context, book: Book?) {
    // The first category is treated as the series, so a null book, null categories or an empty
    // list returns without navigating.
    val series = book
        ?.categories
        ?.firstOrNull()
        ?: return
    val uuid = series.uuid
    when (book) {
        is Audiobook -> {
            AudiobooksListActivity.AudiobooksListBuilder(context)
                .setParams(
                    AudiobookRepository.Params(
                        listKind = AudiobookRepository.ListKind.IN_SERIES,
                        seriesUuid = uuid,
                    )
                )
                .setScreenTitle(context.getString(R.string.in_series))
                .start()
        }

        is Book2 -> {
            BooksListActivity.BooksListBuilder(context)
                .setParams(
                    BookRepository.Params2(
                        listKind = BookRepository.ListKind.IN_SERIES,
                        seriesUuid = uuid,
                    )
                )
                .setScreenTitle(context.getString(R.string.in_series))
                .start()
        }

        is Comicbook -> {
            // Comicbooks use their own list screen and builder, whose title setter is setTitle
            // rather than setScreenTitle.
            ComicbooksListActivity.ComicbooksListBuilder(context)
                .setParams(
                    ComicbookRepository.ListParams(
                        listKind = ComicbookRepository.ListKind.IN_SERIES,
                        seriesUuid = uuid
                    )
                )
                .setTitle(context.getString(R.string.in_series))
                .start()
        }
    }
}

fun openBookDetails(context: Context, book: Book?) {
    when (book) {
        is Audiobook -> {
            Audiobook2Activity.IntentBuilder(context)
                .setAudiobook(book)
                .start()
        }

        is Book2 -> {
            Book2Activity
                .IntentBuilder(context)
                .setBook(book)
                .start()
        }

        is Comicbook -> {
            Comicbook2Activity
                .IntentBuilder(context)
                .setComicbook(book)
                .start()
        }

        null -> unreachable()
    }
}

/**
 * startLocation and source are used only by the Book2 branch; the other types ignore them.
 */
fun openReader(activity: Activity, book: Book?, startLocation: Book2?, source: String?) {
    when (book) {
        is Audiobook -> {
            // Audiobooks are handed to routeAudiobook on the entry point's launcher instead of
            // starting an activity here.
            val container = AppEntryPoint.from(activity).audiobookLauncher
            container.routeAudiobook(book)
        }

        is Book2 -> {
            val appEntryPoint = AppEntryPoint.from(activity)
            val router = appEntryPoint.tracker
            val target = appEntryPoint.readerScreenFactory
            // The reader screen is built from the optional start location plus the cfi and
            // fragment of the book's saved progress, each null when progressOrDefault is null, and
            // is then passed to the tracker's navigate.
            router.navigate(
                target.createReaderScreen(
                    book,
                    startLocation,
                    book.progressOrDefault?.cfi,
                    book.progressOrDefault?.fragment,
                    source = source,
                )
            )
        }


        is Comicbook -> {
            ComicsReaderActivity.IntentBuilder(activity)
                .setComicbook(book)
                .start()
        }

        null -> unreachable()
    }
}
