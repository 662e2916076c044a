/*
 * Turns one snapshot of the reader preferences into a flat map of analytics parameters. Enum
 * settings become their lowercased constant names, while numbers and flags keep their values.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

/** The reader settings as analytics parameters: one per setting, named as in the preferences. */
object ReaderSettingsAnalytics {

    /**
     * Inside with(snapshot), the values are read from the snapshot's properties. Kotlin's
     * lowercase() ignores the device locale, so a constant named FOO_BAR is always sent as
     * foo_bar. The map keeps the listed order, and a repeated key would keep only its last value.
     */
    fun paramsOf(snapshot: ReaderPreferences.Snapshot): Map<String, Any?> = with(snapshot) {
        mapOf(
            "navigation_mode" to navigationMode.name.lowercase(),
            "font_family" to fontFamily.name.lowercase(),
            "font_size" to fontSize,
            "page_numbering_type" to pageNumberingType.name.lowercase(),
            "theme" to theme.name.lowercase(),
            "line_height" to lineHeight.name.lowercase(),
            "padding" to padding.name.lowercase(),
            "tap_zones" to tapZones.name.lowercase(),
            "max_columns_count" to maxColumnsCount,
            "justify" to justify,
            "hyphenation" to hyphenation,
            "brightness" to brightness,
            "auto_brightness" to autoBrightness,
            "auto_rotation" to autoRotation.name.lowercase(),
            "turn_page_by_volume_keys" to isTurnPageByVolumeKeys,
            "swap_tap_zones" to isSwapTapZones,
            "auto_night_mode" to autoNightMode.name.lowercase(),
            "night_mode_enabled" to nightModeIsEnabled,
            "fullscreen" to isFullscreen,
            "brightness_gesture" to isBrightnessGestureEnabled,
            "page_flip_animation" to isPageFlipAnimationEnabled,
        )
    }
}
