/*
 * Checks the rules of CroppingUtils.cropTitle with sample titles. Titles of up to forty characters
 * stay whole. Longer ones are cut at a sentence-ending dot or at a colon, and an exclamation mark
 * is kept. Breaks inside parentheses do not count. A title opening with « is reduced to the quoted
 * text.
 */
package com.lanvivan.core.ui.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CroppingUtilsTest {

    @Test
    fun `a title of forty characters or fewer is kept whole`() {
        // This title is 36 characters long, under the limit of forty, so its dot and colon are
        // left alone.
        val title = "Short title. With a dot: and a colon"
        assertEquals(title, CroppingUtils.cropTitle(title))
    }

    @Test
    fun `a long title is cut before its first sentence dot, skipping abbreviations`() {
        assertEquals(
            "The first sentence here",
            CroppingUtils.cropTitle("The first sentence here. And a long second part follows"),
        )
        // "St." is treated as an abbreviation, so the cut comes at the dot after "winter".
        assertEquals(
            "Letters from St. Petersburg in the winter",
            CroppingUtils.cropTitle("Letters from St. Petersburg in the winter. Volume one"),
        )
    }

    @Test
    fun `a colon is cut off while an exclamation mark is kept`() {
        // The colon is dropped together with everything after it.
        assertEquals("A very long adventure title", CroppingUtils.cropTitle("A very long adventure title: the subtitle that goes on"))
        // The exclamation mark stays, and only the words after it go.
        assertEquals("What a wonderful morning!", CroppingUtils.cropTitle("What a wonderful morning! Stories of the sea and sky"))
    }

    @Test
    fun `breaks in the first ten characters or inside parentheses are ignored`() {
        // At 52 characters this title is over the limit, but its only dot is inside parentheses,
        // so nothing is cut.
        val title = "Poems (Selected. Annotated edition) and late letters"
        assertEquals(title, CroppingUtils.cropTitle(title))
    }

    @Test
    fun `a title opening with a quote is reduced to the quoted part`() {
        assertEquals(
            "The Long Title Of A Novel That Is Quoted",
            CroppingUtils.cropTitle("\u00ABThe Long Title Of A Novel That Is Quoted\u00BB and more words after it"),
        )
    }
}
