/*
 * Checks the mapping functions between the settings panel's enums and ReaderPreferences values, in
 * both directions.
 */
package com.lanvivan.reader.book.ui.widget

import android.app.Application
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.ui.ReaderTypefaceManager.ReaderTypeface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SettingsMappersTest {

    @Test
    fun `each setting the panel shows is stored as its own preference and read back the same`() {
        // Every panel value is mapped to a preference and back and must come back unchanged, so
        // each value needs its own distinct preference value.
        ReaderTypeface.values().forEach { assertEquals(it, it.toFontFamily().toTypeface()) }
        BookReaderSettingsView.Theme.values().forEach { assertEquals(it, it.toPreferenceTheme().toViewTheme()) }
        BookReaderSettingsView.LineHeight.values().forEach { assertEquals(it, it.toPreferenceLineHeight().toViewLineHeight()) }
        BookReaderSettingsView.Margins.values().forEach { assertEquals(it, it.toPreferencePadding().toViewMargins()) }
        // The names differ across the two sides: BASKERVILLE maps to NEW_BASKERVILLE, and
        // Margins.BIG maps to Padding.LARGE.
        assertEquals(ReaderPreferences.FontFamily.NEW_BASKERVILLE, ReaderTypeface.BASKERVILLE.toFontFamily())
        assertEquals(ReaderPreferences.Padding.LARGE, BookReaderSettingsView.Margins.BIG.toPreferencePadding())
    }

    @Test
    fun `the bionic font has no typeface of its own and shows as roboto`() {
        // BIONIC exists only on the preference side and reads back as ROBOTO, so the round trips
        // above, which start from ReaderTypeface, never reach it.
        assertEquals(ReaderTypeface.ROBOTO, ReaderPreferences.FontFamily.BIONIC.toTypeface())
    }
}
