/*
 * Binds a SeriesVariantButton to a book and taps it. It checks that the title view shows the
 * book's title and that onSerialVariantClick receives the book's uuid.
 */
package com.lanvivan.app.book2.views

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.book.model.Book2
import com.lanvivan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SeriesVariantButtonTest {

    @Test
    fun serialVariantShowsItsTitleAndATapHandsBackItsUuid() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Lanvivan)
        controller.setup().use {
            val button = SeriesVariantButton(controller.get())
            var clicked: String? = null
            // The handler is set before bind and keeps the uuid it receives, so the tap can be
            // checked after performClick returns.
            button.onSerialVariantClick = { clicked = it }

            button.bind(Book2(uuid = "serial-1", title = "The Serial"))
            button.performClick()

            assertEquals("The Serial", button.requireViewById<TextView>(R.id.title).text.toString())
            assertEquals("serial-1", clicked)
        }
    }
}
