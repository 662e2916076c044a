/*
 * Pins the string map that ReaderSettingsMapper builds from a ReaderPreferences.Snapshot for a
 * settings report, along with its helpers for night time ranges and picker indices. Every test
 * builds its snapshot through snapshot(), which fixes all values and overrides only the fields
 * under test, so changing a default there moves every expectation. The expected strings show that
 * keys and values use their own vocabulary rather than the enum names: VERTICAL tap zones read as
 * top_bottom, PAGE_WITH_SIZE as page_total and TIME night mode as schedule.
 */
package com.lanvivan.reader.book

import android.app.Application
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.AutoNightMode
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.FontFamily
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ReaderSettingsMapperTest {

    /**
     * Only autoBrightness, fontFamily, autoNightMode and the two night-mode disable flags vary
     * between tests. Everything else is fixed, including night mode enabled and brightness 0.5,
     * and the first test's expectations rely on those values.
     */
    private fun snapshot(
        autoBrightness: Boolean = false,
        fontFamily: FontFamily = FontFamily.CHARTER,
        autoNightMode: AutoNightMode = AutoNightMode.TIME,
        disabled: Boolean = false,
        disabledForSession: Boolean = false,
    ) = ReaderPreferences.Snapshot(
        navigationMode = ReaderPreferences.NavigationMode.PAGING,
        fontFamily = fontFamily,
        fontSize = 18,
        pageNumberingType = ReaderPreferences.PageNumberingType.PAGE_WITH_SIZE,
        theme = ReaderPreferences.Theme.SEPIA,
        dayModeTheme = ReaderPreferences.Theme.LIGHT,
        nightModeTheme = ReaderPreferences.Theme.DARK,
        lineHeight = ReaderPreferences.LineHeight.LARGE,
        padding = ReaderPreferences.Padding.SMALL,
        tapZones = ReaderPreferences.TapZones.VERTICAL,
        maxColumnsCount = 2,
        justify = true,
        hyphenation = false,
        brightness = 0.5f,
        autoBrightness = autoBrightness,
        autoRotation = ReaderPreferences.AutoRotation.LANDSCAPE,
        isTurnPageByVolumeKeys = true,
        isSwapTapZones = false,
        autoNightMode = autoNightMode,
        nightModeIsEnabled = true,
        nightModeIsDisabled = disabled,
        nightModeIsDisabledForSession = disabledForSession,
        nightModeStartSecondOfDay = 0,
        nightModeEndSecondOfDay = 0,
        nightModeLightingThreshold = 0f,
        nightModeLocationLat = 0.0,
        nightModeLocationLng = 0.0,
        nightModeLocationName = "",
        isTurnPageByVolumeKeysDialogShown = false,
        isFullscreen = false,
        isBrightnessGestureEnabled = true,
        isPageFlipAnimationEnabled = false,
    )

    @Test
    fun `the settings report names each setting in its own words`() {
        val map = ReaderSettingsMapper.toPreferencesMap(snapshot())
        // With autoBrightness false, the level is reported as the float's string, so 0.5f gives
        // "0.5".
        assertEquals("0.5", map["brightness"])
        assertEquals("sepia", map["theme"])
        assertEquals("charter", map["font_family"])
        assertEquals("18", map["font_size"])
        assertEquals("large", map["line_height"])
        assertEquals("small", map["padding"])
        // maxColumnsCount 2 is reported under the key columns, and numbers are written as plain
        // decimal strings, as font_size 18 is.
        assertEquals("2", map["columns"])
        assertEquals("paging", map["mode"])
        assertEquals("top_bottom", map["tap_zones"])
        // Booleans map to "on" and "off": isSwapTapZones false gives off, and
        // isTurnPageByVolumeKeys true gives on under use_volume_to_turn.
        assertEquals("off", map["swap_tap_zones"])
        assertEquals("on", map["use_volume_to_turn"])
        assertEquals("landscape", map["page_orientation"])
        assertEquals("page_total", map["page_numbering"])
        assertEquals("on", map["justify"])
        assertEquals("off", map["hyphenate"])
        // nightModeIsEnabled is true and neither disable flag is set, so night mode reports on and
        // the TIME automatic mode reports schedule.
        assertEquals("on", map["night_mode"])
        assertEquals("schedule", map["night_mode_auto"])
        assertEquals("on", map["brightness_gesture"])
    }

    @Test
    fun `auto brightness hides the level and the bionic font reports as roboto`() {
        val map = ReaderSettingsMapper.toPreferencesMap(snapshot(autoBrightness = true, fontFamily = FontFamily.BIONIC))
        // With auto brightness on, the 0.5 level is replaced by "auto"; the BIONIC font family has
        // no report name of its own and is reported as roboto.
        assertEquals("auto", map["brightness"])
        assertEquals("roboto", map["font_family"])
    }

    @Test
    fun `night mode turned off wins over a pause and turns the automatic mode off too`() {
        // With both disable flags set, the permanent disable decides: night mode reads off, and
        // the automatic mode reads off too even though it is LIGHTING.
        val off = ReaderSettingsMapper.toPreferencesMap(snapshot(autoNightMode = AutoNightMode.LIGHTING, disabled = true, disabledForSession = true))
        assertEquals("off", off["night_mode"])
        assertEquals("off", off["night_mode_auto"])
        // With only the session flag set, night mode reads pause and the LIGHTING automatic mode
        // keeps its own report name, brightness.
        val paused = ReaderSettingsMapper.toPreferencesMap(snapshot(autoNightMode = AutoNightMode.LIGHTING, disabledForSession = true))
        assertEquals("pause", paused["night_mode"])
        assertEquals("brightness", paused["night_mode_auto"])
    }

    @Test
    fun `a night time range pads minutes only and picker indices outside the list give nothing`() {
        // Hours are written unpadded and minutes padded to two digits, giving 7:05 and 23:00
        // joined by a hyphen.
        assertEquals("7:05-23:00", ReaderSettingsMapper.timeRangeToString(7, 5, 23, 0))
        assertEquals("landscape", ReaderSettingsMapper.orientationIndexToString(2))
        // Orientation index 2 is landscape, and 3 lies outside the list and gives null rather than
        // an exception. Tap-zone indices 0 and 1 give left_right and top_bottom, and -1 gives
        // null.
        assertNull(ReaderSettingsMapper.orientationIndexToString(3))
        assertEquals("left_right", ReaderSettingsMapper.tapZonesIndexToString(0))
        assertEquals("top_bottom", ReaderSettingsMapper.tapZonesIndexToString(1))
        assertNull(ReaderSettingsMapper.tapZonesIndexToString(-1))
    }
}
