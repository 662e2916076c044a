/*
 * Builds the footnote page with HtmlFootnoteBuilder and checks the returned HTML as a plain
 * string. It looks for the escaped footnote markup, the dark theme name, the isRekap flag and the
 * footnote script reference. The settings come from a real JsSettingsBuilder fed by a
 * JsSettingsFactory whose FlagsManager is an interface proxy. ReaderPreferences is initialised in
 * the constructor so that the test can set its theme.
 */
package com.lanvivan.feature.reader2.footnote

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.reader.js.JsPaddingsBuilder
import app.reader.js.JsSettingsFactory
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.flags.api.domain.FlagsManager
import java.lang.reflect.Proxy
import jssettings.JsSettingsBuilder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The footnote page: the footnote's HTML goes to footnote.js with the reader's theme and the recap flag. */
@RunWith(RobolectricTestRunner::class)
class HtmlFootnoteBuilderTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Every flag off; only isEnabled is asked. */
    private val flags = Proxy.newProxyInstance(FlagsManager::class.java.classLoader, arrayOf(FlagsManager::class.java)) { _, _, _ ->
        false
    } as FlagsManager

    init {
        // Runs in the constructor, so initialisation happens for each test instance before the
        // test body writes theme.
        ReaderPreferences.init(context, false, true)
    }

    @Test
    fun footnotePageCarriesTheHtmlTheReaderThemeAndTheRecapFlag() {
        ReaderPreferences.theme = ReaderPreferences.Theme.DARK
        // ReaderPreferences itself is passed as the second argument, so the builder sees the DARK
        // theme set just above.
        val builder = HtmlFootnoteBuilder(JsSettingsBuilder(JsSettingsFactory(JsPaddingsBuilder(), flags)), ReaderPreferences)

        val html = builder.buildHtml("<p>Recap text</p>", isRekap = true)

        assertTrue(html.contains("\"html\": \"\\u003cp\\u003eRecap text\\u003c/p\\u003e\""))
        assertTrue(html.contains("\"theme\": \"dark\""))
        assertTrue(html.contains("\"isRekap\": true"))
        assertTrue(html.contains("file:///android_asset/footnote.js"))
    }
}
