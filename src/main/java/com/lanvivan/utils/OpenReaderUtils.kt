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
import com.lanvivan.injection.Injector
import diagnostics.reportUnexpected
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Comicbook
import model.IBook
import player.openAudio
import reader.ReaderScreen

/**
 * Opens the list of titles similar to the given one; a null book or a book without a uuid opens
 * nothing and reports nothing.
 */
fun openBookListRelatedScreen(context: Context, book: IBook?) {
    // The uuid is read before the type check, so every branch below can rely on a non-null uuid.
    val uuid = (book?.uuid) ?: return
    when(book) {
        is Audiobook -> {
            AudiobooksListActivity.Builder(context)
                .repository(
                    AudiobookRepository.Params(
                        kind = AudiobookRepository.ListKind.RELATED,
                        relatedToAudiobookUuid = uuid,
                    )
                )
                .title(context.getString(R.string.similar_audiobooks))
                .start()
        }

        is Book -> {
            // A Book may be an audio book; isAudioBook is passed so the related list can take that
            // into account.
            BooksListActivity.Builder(context)
                .repository(
                    BookRepository.Params(
                        kind = BookRepository.ListKind.RELATED_FOR_BOOK,
                        relatedToBookUuid = uuid,
                        isAudio = book.isAudioBook,
                    )
                )
                .title(context.getString(R.string.similar_books))
                .start()
        }

        is Comicbook -> {
            // Comicbooks use the book list screen with the comicbook-specific related kind, unlike
            // the series case, which uses the comicbook list screen.
            BooksListActivity.Builder(context)
                .repository(
                    BookRepository.Params(
                        kind = BookRepository.ListKind.RELATED_FOR_COMICBOOK,
                        relatedToComicbookUuid = uuid,
                    )
                )
                .title(context.getString(R.string.similar_comicbooks))
                .start()
        }
    }
}

/**
 * Opens the series list using only the first series item; a book with no series items returns
 * silently.
 */
fun openBookListSeriesScreen(context: Context, book: IBook?) {
    val uuid = (book?.seriesItems?.firstOrNull()?.uuid) ?: return
    when(book) {
        is Audiobook -> {
            AudiobooksListActivity.Builder(context)
                .repository(
                    AudiobookRepository.Params(
                        kind = AudiobookRepository.ListKind.IN_SERIES,
                        seriesUuid = uuid,
                    )
                )
                .title(context.getString(R.string.all_books_from_series))
                .start()
        }
        is Book -> {
            BooksListActivity.Builder(context)
                .repository(
                    BookRepository.Params(
                        kind = BookRepository.ListKind.IN_SERIES,
                        seriesUuid = uuid,
                    )
                )
                .title(context.getString(R.string.all_books_from_series))
                .start()
        }
        is Comicbook -> {
            ComicbooksListActivity.Builder(context)
                .repository(
                    ComicbookRepository.Params(
                        kind = ComicbookRepository.ListKind.IN_SERIES,
                        seriesUuid = uuid,
                    )
                )
                .title(context.getString(R.string.all_books_from_series))
                .start()
        }
    }
}

/**
 * Unlike the list openers, a null book here is reported as unexpected instead of being ignored.
 */
fun openBookScreen(context: Context, book: IBook?) {
    when (book) {
        is Audiobook -> Audiobook2Activity.Builder(context).book(book).start()
        is Book -> Book2Activity.Builder(context).book(book).start()
        is Comicbook -> Comicbook2Activity.Builder(context).book(book).start()
        null -> reportUnexpected()
    }
}

/**
 * The book only selects which screen type to open; the screen itself is loaded from bookUuid,
 * which may differ from book's own uuid.
 */
fun openBookScreenByBookUuid(context: Context, book: IBook?, bookUuid: String) {
    when (book) {
        is Audiobook -> Audiobook2Activity.Builder(context).bookUuid(bookUuid).start()
        is Book -> Book2Activity.Builder(context).bookUuid(bookUuid).start()
        is Comicbook -> Comicbook2Activity.Builder(context).bookUuid(bookUuid).start()
        null -> reportUnexpected()
    }
}

/**
 * Audiobooks go to the player, Books to the reader route, Comicbooks to the comics reader. The
 * serial is passed only to the text reader.
 */
fun openReaderOrPlayer(activity: Activity, book: IBook?, serial: Book?, source: String? = null) {
    when (book) {
        is Audiobook -> Injector.get(activity).playerViewController.openAudio(book)
        is Book -> Injector.get(activity).let {
            it.router.navigate(
                    // The reader screen factory is an extension declared in ReaderScreen's companion
                    with(ReaderScreen) {
                        it.destinations.readerScreen(
                                book = book,
                                serial = serial,
                                bookTitle = book.metadata?.title,
                                bookId = book.metadata?.bookId,
                                source = source,
                        )
                    }
            )
        }
        is Comicbook -> ComicsReaderActivity.Builder(activity).comicbook(book).start()
        null -> reportUnexpected()
    }
}
