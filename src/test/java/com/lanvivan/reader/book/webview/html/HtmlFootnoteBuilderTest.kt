/*
 * Checks the page HtmlFootnoteBuilder builds for one footnote. The page holds the note's HTML
 * inside the footnote container, a font-size class taken from ReaderPreferences.fontSize, a
 * zero-column body class, and the footnote script from the app's assets.
 */
package com.lanvivan.reader.book.webview.html

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.webview.model.JsRectangle
import com.lanvivan.reader.book.webview.model.result.Element
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HtmlFootnoteBuilderTest {

    @Test
    fun footnotePageHoldsTheNoteAndScrolls() {
        ReaderPreferences.init(ApplicationProvider.getApplicationContext<Context>(), false, true)
        // The font size is set to 7 before building, so the page's class reads font-size-7.
        ReaderPreferences.fontSize = 7

        val html = HtmlFootnoteBuilder(
            Element.Footnote("#n1", "<p>Note text</p>", JsRectangle(0.0, 0.0, 10.0, 10.0))
        ).build()

        // Each assertion passes the whole page as its message, so a failure shows the built HTML.
        assertTrue(html, html.contains("<div id=\"footnote-content\" class=\"footnote-container\"><p>Note text</p></div>"))
        assertTrue(html, html.contains("font-size-7"))
        assertTrue(html, html.contains("columns-0 footnote-body\""))
        assertTrue(html, html.contains("file:///android_asset/footnote-resources.js"))
    }
}
