/*
 * Binds a BookAnnotationView to a Book2 and checks which annotation rows are filled and which are
 * hidden. Each test creates the view in an activity given the app theme before setup. It binds
 * with an empty second list and isSeriesEditorAnnotation = false, then reads the rows by id.
 */
package com.lanvivan.app.book2.views

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.book.model.Author
import app.book.model.Book2
import com.lanvivan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BookAnnotationViewTest {

    @Test
    fun bookShowsItsEditorNoteTranslatorsAndOwnerAndNoPublicationYear() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme must be set before setup so that views inflated under this activity see the
        // app's theme attributes.
        controller.get().setTheme(R.style.Theme_Lanvivan)
        controller.setup().use {
            val view = BookAnnotationView(controller.get())
            val book = Book2(
                uuid = "b1",
                title = "Title",
                annotation = "Short annotation",
                editorAnnotation = "Editor note",
                ownerCatalogTitle = "Owner House",
                translators = listOf(Author("t1", "Ann Translator")),
            )

            // With an empty list and no series editor annotation, only the book's own fields feed
            // the rows.
            view.bindBook(book, emptyList(), isSeriesEditorAnnotation = false)

            assertEquals("Editor note", view.requireViewById<TextView>(R.id.editorAnnotation).text.toString())
            val translators = view.requireViewById<TextView>(R.id.annotationTranslators)
            assertEquals(View.VISIBLE, translators.visibility)
            // The row text ends with the name in capitals, so the name is upper-cased and placed
            // after other text. Checking only the ending keeps the test independent of that
            // leading text.
            assertTrue(translators.text.toString().endsWith("ANN TRANSLATOR"))
            assertTrue(view.requireViewById<TextView>(R.id.annotationOwner).text.toString().endsWith("OWNER HOUSE"))
            // A book with no publication year and no narrators gets both rows set to GONE, so they
            // take no space.
            assertEquals(View.GONE, view.requireViewById<TextView>(R.id.annotationPublicationYear).visibility)
            assertEquals(View.GONE, view.requireViewById<TextView>(R.id.annotationNarrators).visibility)
        }
    }

    @Test
    fun bookShowsItsAuthorInTheAuthorsRowAndNoPublisherRowWithoutPublishers() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Lanvivan)
        controller.setup().use {
            val view = BookAnnotationView(controller.get())
            val book = Book2(uuid = "b2", title = "Title", authors = listOf(Author("a1", "Ann Author")))

            view.bindBook(book, emptyList(), isSeriesEditorAnnotation = false)

            val authors = view.requireViewById<TextView>(R.id.annotationAuthors)
            assertEquals(View.VISIBLE, authors.visibility)
            // The full row text is the failure message.
            assertTrue(authors.text.toString(), authors.text.toString().endsWith("ANN AUTHOR"))
            // No publishers are given, so the publisher row is GONE.
            assertEquals(View.GONE, view.requireViewById<TextView>(R.id.annotationPublisher).visibility)
        }
    }
}
