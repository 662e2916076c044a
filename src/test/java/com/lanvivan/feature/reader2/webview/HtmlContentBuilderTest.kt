/*
 * Builds the reader page HTML from three inputs: one-chapter book metadata, JS settings for a 1080
 * by 1920 screen, and a target CFI. The test then searches the string for the opening CFI, the
 * contents root, the chapter's file and label, and the index_9.js script reference. The settings
 * come from JsSettingsFactory.createSettings, which reads the initialised ReaderPreferences. The
 * same FlagsManager proxy is given to the factory and to HtmlContentBuilder.
 */
package com.lanvivan.feature.reader2.webview

import android.content.Context
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.test.core.app.ApplicationProvider
import app.reader.book.Chapter
import app.reader.book.Item
import app.reader.book.ParsedBookMetadata
import app.reader.js.JsPaddingsBuilder
import app.reader.js.JsSettingsFactory
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.cfi.CfiItem
import com.lanvivan.feature.cfi.toCfi
import com.lanvivan.feature.flags.api.domain.FlagsManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reader.layout.ReaderLayoutViewModel

/** The book reader's page: the book's spine and contents, where to open, and the reader script that shows it. */
@RunWith(RobolectricTestRunner::class)
class HtmlContentBuilderTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Every flag off; only isEnabled is asked. */
    private val flags = Proxy.newProxyInstance(FlagsManager::class.java.classLoader, arrayOf(FlagsManager::class.java)) { _, _, _ ->
        false
    } as FlagsManager

    init {
        // Runs in the constructor, so the preferences exist before createSettings reads them in
        // the test body.
        ReaderPreferences.init(context, false, true)
    }

    @Test
    fun readerPageOpensTheBookAtTheGivenCfi() {
        // There is one spine item and one chapter, and both point at Text/ch1.xhtml. The item's
        // CfiItem path [6, 2] matches the /6/2 step at the start of the CFI used below.
        val metadata = ParsedBookMetadata(
            documentUuid = "doc-1",
            rootPath = "OEBPS",
            items = listOf(Item("ch1", 0.0..1.0, 100.0, 2048, 1500, "Text/ch1.xhtml", CfiItem(listOf(6, 2)))),
            chapters = listOf(Chapter("c1", "Chapter One", "ch1", 0, "Text/ch1.xhtml")),
            isPreview = false,
        )
        // IntRect.Zero and false are passed as the remaining ScreenConfig and createSettings
        // arguments, as they stand.
        val settings = JsSettingsFactory(JsPaddingsBuilder(), flags)
            .createSettings(ReaderPreferences, ReaderLayoutViewModel.ScreenConfig(IntSize(1080, 1920), IntRect.Zero), false)

        // The CFI is parsed from text and then put into the expected JSON through its string form,
        // so the check relies on toString reproducing the parsed range.
        val cfi = "/6/2!,/4/2/1:0,/4/2/1:12".toCfi()

        // The two empty lists are passed by position, and only cfi is named.
        val html = HtmlContentBuilder(context, flags).buildHtml(metadata, settings, emptyList(), emptyList(), cfi = cfi)

        assertTrue(html.contains("\"cfi\": \"$cfi\""))
        assertTrue(html.contains("\"contentsRootPath\": \"OEBPS\""))
        assertTrue(html.contains("\"customURL\": \"Text/ch1.xhtml\""))
        assertTrue(html.contains("\"label\": \"Chapter One\""))
        // The script name is matched literally, including its number.
        assertTrue(html.contains("file:///android_asset/index_9.js"))
    }
}
