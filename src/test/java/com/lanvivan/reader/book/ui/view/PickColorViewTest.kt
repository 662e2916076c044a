/*
 * Checks the order in which PickColorView holds its colours after initColors, and what
 * onColorPicked reports for a click on a colour point.
 */
package com.lanvivan.reader.book.ui.view

import android.view.ContextThemeWrapper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.R
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.reader.book.ui.page.UiColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The note's colour picker: the quote's colour stands first, the others keep their order. */
@RunWith(RobolectricTestRunner::class)
class PickColorViewTest {

    private fun pickColorView() = PickColorView(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Reader_Light)
    )

    @Test
    fun theQuoteColourComesFirstAndAClickOnAPointReportsItsColour() {
        val view = pickColorView()
        // With RED's colour code, RED moves to the front and the other colours follow in their own
        // order.
        view.initColors(Color.RED.colorCode)

        assertEquals(
            listOf(UiColor.RED, UiColor.BLUE, UiColor.YELLOW, UiColor.GREEN, UiColor.GREY),
            view.currentColors
        )

        var picked: Color? = null
        view.onColorPicked = { picked = it }
        // The third point holds the third colour of that order, YELLOW.
        view.findViewById<ImageView>(com.lanvivan.reader.book.R.id.third_color)!!.performClick()
        assertEquals(Color.YELLOW, picked)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownColourCodeIsRefused() {
        // 7 is not accepted as a colour code, and initColors throws IllegalArgumentException.
        pickColorView().initColors(7)
    }
}
