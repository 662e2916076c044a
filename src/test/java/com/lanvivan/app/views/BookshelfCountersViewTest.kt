/*
 * Checks that BookshelfCountersView captions its first counter with the books plural, capitalised,
 * after a bookshelf is set. It runs inside a started AppCompatActivity so the view can inflate its
 * layout.
 */
package com.lanvivan.app.views

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.book.model.Image2
import com.lanvivan.app.R
import com.lanvivan.core.model.Bookshelf
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BookshelfCountersViewTest {

    @Test
    fun thePostsCounterIsCaptionedAsBooks() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme is set before setup, because AppCompatActivity refuses to start
        // without an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // use closes the controller when the block ends, which also tears down the activity.
        controller.setup().use {
            val activity = controller.get()
            val view = BookshelfCountersView(activity)

            // booksCount and postsCount are both 3, so either count picks the same plural form for
            // the caption.
            view.bookshelf = Bookshelf(
                uuid = "shelf-1", title = "Shelf", annotation = "", cover = Image2(), creator = null, author = null,
                isEditable = false, isFollowing = false, booksCount = 3, postsCount = 3, followersCount = 7,
                lastPostAt = Date(0), state = Bookshelf.State.PUBLISHED, isNotificationsEnabled = false, isPublic = true,
                resourceCreators = null, showcaseNavigations = emptyList(), isPinned = false, settings = null, ageRestriction = null,
            )

            // The caption is taken as the second child of the first counter's container.
            val caption = (view.counters[0].getChildAt(1) as TextView).text.toString()
            // Expected text: the books_counter plural for quantity 3, with its first character
            // uppercased.
            assertEquals(activity.resources.getQuantityString(R.plurals.books_counter, 3).replaceFirstChar { it.uppercase() }, caption)
        }
    }
}
