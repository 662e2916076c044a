/*
 * Calls the list-opening helpers with different kinds of book and checks the intent each one
 * starts from a Robolectric activity: the target activity class and the serializable "params"
 * extra that describes the list. For similar titles, text books and serials open
 * BooksListActivity, comics open BooksListActivity too but with a comicbook list kind, and
 * audiobooks open AudiobooksListActivity. A null book starts nothing. Series lists take the uuid
 * of the book's first series entry and open nothing when the book has none.
 */
package com.lanvivan.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.SeriesIssue
import com.lanvivan.R
import com.lanvivan.app.AudiobooksListActivity
import com.lanvivan.app.BooksListActivity
import com.lanvivan.app.ComicbooksListActivity
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class OpenReaderUtilsTest {

    /**
     * Lazy, so the activity is built on first use inside a test, after Robolectric has set up the
     * environment.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Pops the next started intent from the shadow's queue, so each check sees only the latest
     * start, and null means nothing was started.
     */
    private fun started(): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun `similar titles open the list of the book's own kind, a serial marked as one`() {
        // sourceType "serial" marks the book as a serial, which shows up as isSerial = true in the
        // params.
        openBookListRelatedScreen(activity, Book2(uuid = "s1", sourceType = "serial"))
        started()!!.let {
            assertEquals(BooksListActivity::class.java.name, it.component?.className)
            assertEquals(BookRepository.Params(BookRepository.ListKind.RELATED_FOR_BOOK, bookUuid = "s1", isSerial = true), it.getSerializableExtra("params"))
            // The title extra is the similar_books string.
            assertEquals(activity.getString(R.string.similar_books), it.getStringExtra("title"))
        }

        // A comic opens the text-book list activity with RELATED_FOR_COMICBOOK and comicbookUuid
        // set.
        openBookListRelatedScreen(activity, Comicbook(uuid = "c1"))
        started()!!.let {
            assertEquals(BooksListActivity::class.java.name, it.component?.className)
            assertEquals(BookRepository.Params(BookRepository.ListKind.RELATED_FOR_COMICBOOK, comicbookUuid = "c1"), it.getSerializableExtra("params"))
        }

        openBookListRelatedScreen(activity, Audiobook(uuid = "a1"))
        started()!!.let {
            assertEquals(AudiobooksListActivity::class.java.name, it.component?.className)
            assertEquals(AudiobookRepository.Params(AudiobookRepository.ListKind.RELATED, uuid = "a1"), it.getSerializableExtra("params"))
        }

        // A null book queues no intent.
        openBookListRelatedScreen(activity, null)
        assertNull(started())
    }

    @Test
    fun `a series opens from the book's first issue, and a book in no series opens nothing`() {
        // The comic is in two series, and only the first, ser1, is used.
        val comic = Comicbook(uuid = "c1", series = listOf(SeriesIssue(uuid = "ser1"), SeriesIssue(uuid = "ser2")))
        openBookListSeriesScreen(activity, comic)
        started()!!.let {
            assertEquals(ComicbooksListActivity::class.java.name, it.component?.className)
            assertEquals(ComicbookRepository.Params(ComicbookRepository.ListKind.IN_SERIES, seriesUuid = "ser1"), it.getSerializableExtra("params"))
        }

        // A text book's series opens with IN_SERIES and seriesUuid ser3; only the params are
        // asserted here.
        openBookListSeriesScreen(activity, Book2(uuid = "b1", series = listOf(SeriesIssue(uuid = "ser3"))))
        assertEquals(
            BookRepository.Params(BookRepository.ListKind.IN_SERIES, seriesUuid = "ser3"),
            started()!!.getSerializableExtra("params"),
        )

        // A book in no series starts nothing.
        openBookListSeriesScreen(activity, Book2(uuid = "b2"))
        assertNull(started())
    }
}
