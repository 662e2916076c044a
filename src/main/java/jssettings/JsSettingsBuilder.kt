/*
 * Turns a reader's preferences, a theme override and a forced-scroll flag into JsSettings by
 * delegating to JsSettingsFactory.
 */
package jssettings

import app.reader.js.JsSettingsFactory
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.webview.model.js.JsSettings
import reader.layout.ReaderLayoutViewModel
import theme.ThemeOverride
import javax.inject.Inject

/** Builds the page script's settings from the reader's preferences and a [ThemeOverride]. */
class JsSettingsBuilder @Inject constructor(
    private val jsSettingsFactory: JsSettingsFactory,
) {

    /**
     * For a Custom override, its screen size and safe area become the ScreenConfig passed to the
     * factory.
     */
    fun build(
        readerPreferences: ReaderPreferences,
        themeOverride: ThemeOverride,
        forceScroll: Boolean,
    ): JsSettings = when (themeOverride) {
        is ThemeOverride.Custom -> jsSettingsFactory.createSettings(
            readerPreferences,
            ReaderLayoutViewModel.ScreenConfig(themeOverride.screenSize, themeOverride.safeArea),
            forceScroll,
        )
    }
}
