package settings

import app.reader.settings2.ReaderSettingsProvider
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.webview.model.js.JsSettings
import reader.layout.ReaderLayoutViewModel

/** The settings the reader's page script gets, built from the reader's preferences and the screen. */
interface JsSettingsProvider {

    fun createSettings(
        readerPreferences: ReaderPreferences,
        screenConfig: ReaderLayoutViewModel.ScreenConfig,
        forceScroll: Boolean,
    ): JsSettings

    /** The family the reader shows for [fontFamily]: itself when available, else a fallback. */
    fun resolveFontFamily(fontFamily: ReaderPreferences.FontFamily): ReaderPreferences.FontFamily

    fun availableFontFamilies(): List<ReaderPreferences.FontFamily>

    companion object {
        /** The font sizes, in points, that the stored font size step indexes. */
        val fontSizes: IntArray
            get() = ReaderSettingsProvider.Companion.sizes
    }
}
