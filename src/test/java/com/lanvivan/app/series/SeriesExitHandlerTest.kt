package com.lanvivan.app.series

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.book.model.Book2
import app.book.model.Series
import com.lanvivan.core.storage.preferences.base.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SeriesExitHandlerTest {

    private val book = Book2(uuid = "book-1", title = "Book", series = listOf(Series(uuid = "series-1")))

    @Test
    fun leavingABookOfAnUnseenSeriesOffersToFollowIt() {
        Preferences.init(ApplicationProvider.getApplicationContext<Context>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        SeriesExitHandler.launch(activity, book, true)

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FollowSeriesActivity::class.java.name, started.intent.component?.className)
        assertEquals(10190, started.requestCode)
        assertEquals(book, started.intent.getSerializableExtra("extra_book"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withoutTheFollowPromptOrASeriesTheReaderJustCloses() {
        Preferences.init(ApplicationProvider.getApplicationContext<Context>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SeriesExitHandler.launch(activity, book, false)
        assertTrue(activity.isFinishing)

        val other = Robolectric.buildActivity(Activity::class.java).setup().get()
        SeriesExitHandler.launch(other, Book2(uuid = "book-2"), true)
        assertTrue(other.isFinishing)
        assertNull(shadowOf(other).nextStartedActivity)
    }
}
