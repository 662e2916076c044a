/*
 * Builds the JsSettings for the reader web view by turning each ReaderPreferences field into the
 * string value the script expects, and hands padding and columns to JsPaddingsBuilder. Font
 * availability depends on the BIONIC_FONT flag, which is read on every call. resolveFontFamily
 * runs during building, so a family hidden by the flag falls back to ROBOTO.
 */
package app.reader.js

import settings.JsSettingsProvider
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.reader2.webview.model.js.JsSettings
import reader.layout.ReaderLayoutViewModel
import javax.inject.Inject

class JsSettingsFactory @Inject constructor(
    private val jsPaddingsBuilder: JsPaddingsBuilder,
    private val flagsManager: FlagsManager,
) : JsSettingsProvider {
    companion object {
        /**
         * Every font family in declaration order except BIONIC, returned while the flag is off.
         */
        private val NON_BIONIC_FONT_FAMILIES = ReaderPreferences.FontFamily.entries.minus(
            ReaderPreferences.FontFamily.BIONIC,
        )
    }

    override fun createSettings(
        readerPreferences: ReaderPreferences,
        screenConfig: ReaderLayoutViewModel.ScreenConfig,
        forceScroll: Boolean,
    ): JsSettings = buildSettings(readerPreferences, screenConfig, forceScroll)

    /**
     * Any family not in availableFontFamilies becomes ROBOTO; with the shown lists, that can only
     * be BIONIC while the flag is off.
     */
    override fun resolveFontFamily(fontFamily: ReaderPreferences.FontFamily): ReaderPreferences.FontFamily =
        if (fontFamily in availableFontFamilies()) {
            fontFamily
        } else {
            ReaderPreferences.FontFamily.ROBOTO
        }

    override fun availableFontFamilies(): List<ReaderPreferences.FontFamily> =
        if (flagsManager.isEnabled(FlagsManager.Flag.BIONIC_FONT)) {
            ReaderPreferences.FontFamily.entries
        } else {
            NON_BIONIC_FONT_FAMILIES
        }

    /**
     * Scrolling is on when either the preference or forceScroll asks for it. Width and height are
     * the raw screen size, not reduced by insets.
     */
    private fun buildSettings(
        preferences: ReaderPreferences,
        screenConfig: ReaderLayoutViewModel.ScreenConfig,
        forceScroll: Boolean,
    ) = JsSettings(
        fontFamily = toJsFontName(resolveFontFamily(preferences.fontFamily)),
        fontSize = toJsFontSize(preferences.fontSize),
        hyphens = hyphenationValue(preferences.hyphenation),
        lineHeight = lineHeightValue(preferences.lineHeight),
        mapSizeConfigs = jsPaddingsBuilder.buildJsPaddings2(preferences, screenConfig).toMutableMap(),
        textAlign = justifyValue(preferences.justify),
        theme = themeName(preferences.theme),
        verticalScroll = scrollValue(preferences.isScroll || forceScroll),
        width = screenConfig.screenSize.width,
        height = screenConfig.screenSize.height,
    )

    /**
     * The when is exhaustive, so adding a FontFamily entry fails to compile until it is given a
     * script font name here.
     */
    private fun toJsFontName(family: ReaderPreferences.FontFamily): String = when (family) {
        ReaderPreferences.FontFamily.ROBOTO -> "Android_Roboto"
        ReaderPreferences.FontFamily.NEW_BASKERVILLE -> "Android_NewBaskervilleC"
        ReaderPreferences.FontFamily.CHARTER -> "Android_CharterC"
        ReaderPreferences.FontFamily.PT_SANS -> "Android_PTS"
        ReaderPreferences.FontFamily.KAZIMIR -> "Android_Kazimir"
        ReaderPreferences.FontFamily.BIONIC -> "Android_NotoSans"
    }

    /**
     * fontSize is used to look up JsSettingsProvider.fontSizes, so stored preference values must
     * stay within that table's range.
     */
    private fun toJsFontSize(fontSize: Int): String = JsSettingsProvider.fontSizes[fontSize].toString()

    /**
     * These strings, like those of justifyValue, match CSS hyphens and text-align keywords.
     */
    private fun hyphenationValue(enabled: Boolean): String = if (enabled) "auto" else "manual"

    private fun lineHeightValue(height: ReaderPreferences.LineHeight): String = when (height) {
        ReaderPreferences.LineHeight.SMALL -> "1.2"
        ReaderPreferences.LineHeight.MEDIUM -> "1.4"
        ReaderPreferences.LineHeight.LARGE -> "1.6"
    }

    private fun justifyValue(enabled: Boolean): String = if (enabled) "justify" else "left"

    private fun themeName(theme: ReaderPreferences.Theme): String = when (theme) {
        ReaderPreferences.Theme.LIGHT -> "light"
        ReaderPreferences.Theme.SEPIA -> "sepia"
        ReaderPreferences.Theme.DARK -> "dark"
        ReaderPreferences.Theme.GREY -> "grey"
    }

    private fun scrollValue(enabled: Boolean): String = if (enabled) "enable" else "disable"
}
