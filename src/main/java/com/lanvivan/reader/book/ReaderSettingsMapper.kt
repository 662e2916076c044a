/*
 * Flattens a reader preferences snapshot into a map of eighteen fixed string keys to lowercase
 * tokens. Each enum goes through an exhaustive when, so adding a constant stops compilation until
 * it is given a token. Booleans become "on" or "off" and numbers their decimal text, while
 * brightness and both night mode entries are each derived from two snapshot fields. Standalone
 * helpers format time ranges and turn integer indexes into the same orientation and tap-zone
 * tokens.
 */
package com.lanvivan.reader.book

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

object ReaderSettingsMapper{

    fun toPreferencesMap(snapshot: ReaderPreferences.Snapshot): Map<String, String>{

        // mapOf keeps insertion order, so iterating the result follows the order listed here.
        return mapOf(
            "brightness" to brightnessToString(snapshot.autoBrightness, snapshot.brightness),
            "theme" to themeToString(snapshot.theme),
            "font_family" to fontFamilyToString(snapshot.fontFamily),
            "font_size" to fontSizeToString(snapshot.fontSize),
            "line_height" to lineHeightToString(snapshot.lineHeight),
            "padding" to paddingToString(snapshot.padding),
            "columns" to intToString(snapshot.maxColumnsCount),
            "mode" to navigationModeToString(snapshot.navigationMode),
            "tap_zones" to tapZonesToString(snapshot.tapZones),
            "swap_tap_zones" to snapshot.isSwapTapZones.toOnOff(),
            "use_volume_to_turn" to snapshot.isTurnPageByVolumeKeys.toOnOff(),
            "page_orientation" to pageOrientationToString(snapshot.autoRotation),
            "page_numbering" to pageNumberingToString(snapshot.pageNumberingType),
            "justify" to snapshot.justify.toOnOff(),
            "hyphenate" to snapshot.hyphenation.toOnOff(),
            "night_mode" to nightModeToString(snapshot.nightModeIsDisabled, snapshot.nightModeIsDisabledForSession),
            "night_mode_auto" to nightModeAutoToString(snapshot.autoNightMode, snapshot.nightModeIsDisabled),
            "brightness_gesture" to snapshot.isBrightnessGestureEnabled.toOnOff()

        )
    }

    /**
     * This is a member extension, so it is callable only inside this object or where the object is
     * a receiver, e.g. with(ReaderSettingsMapper).
     */
    fun Boolean.toOnOff(): String{

        return if(this) "on" else "off"
    }

    /**
     * The auto flag wins over the stored level: (true, 0.4f) gives "auto" and (false, 0.4f) gives
     * "0.4" via Float.toString.
     */
    fun brightnessToString(auto: Boolean,brightness: Float):String{
        return if(auto) "auto" else brightness.toString()
    }

    fun themeToString(theme:ReaderPreferences.Theme):String{
        return when(theme){
            ReaderPreferences.Theme.LIGHT -> "light"
            ReaderPreferences.Theme.SEPIA -> "sepia"
            ReaderPreferences.Theme.DARK -> "dark"
            ReaderPreferences.Theme.GREY -> "grey"

        }
    }

    fun fontFamilyToString(fontFamily:ReaderPreferences.FontFamily):String{
        return when(fontFamily){
            ReaderPreferences.FontFamily.CHARTER -> "charter"
            ReaderPreferences.FontFamily.NEW_BASKERVILLE -> "new_baskerville"
            ReaderPreferences.FontFamily.KAZIMIR -> "kazimir"
            ReaderPreferences.FontFamily.PT_SANS -> "pt_sans"
            ReaderPreferences.FontFamily.ROBOTO -> "roboto"
            ReaderPreferences.FontFamily.BIONIC -> "roboto"
        }
    }

    fun fontSizeToString(fontSize: Int):String{
        return fontSize.toString()
    }

    fun lineHeightToString(lineHeight:ReaderPreferences.LineHeight):String{
        return when(lineHeight){
            ReaderPreferences.LineHeight.SMALL -> "small"
            ReaderPreferences.LineHeight.MEDIUM -> "medium"
            ReaderPreferences.LineHeight.LARGE -> "large"
        }
    }

    fun paddingToString(padding:ReaderPreferences.Padding):String{
        return when(padding){
            ReaderPreferences.Padding.SMALL -> "small"
            ReaderPreferences.Padding.MEDIUM -> "medium"
            ReaderPreferences.Padding.LARGE -> "large"
        }
    }

    /**
     * Tokens differ from constant names here: PAGE_WITH_SIZE becomes "page_total" and DISABLED
     * becomes "off".
     */
    fun pageNumberingToString(pageNumberingType:ReaderPreferences.PageNumberingType):String{
        return when(pageNumberingType){
            ReaderPreferences.PageNumberingType.PAGE_WITH_SIZE -> "page_total"
            ReaderPreferences.PageNumberingType.PERCENT -> "percent"
            ReaderPreferences.PageNumberingType.PAGE -> "page"
            ReaderPreferences.PageNumberingType.DISABLED -> "off"
        }
    }

    fun tapZonesToString(tapZones:ReaderPreferences.TapZones):String{
        return when(tapZones){
            ReaderPreferences.TapZones.VERTICAL -> "top_bottom"
            ReaderPreferences.TapZones.HORIZONTAL -> "left_right"
        }
    }

    fun navigationModeToString(navigationMode:ReaderPreferences.NavigationMode):String{
        return when(navigationMode){
            ReaderPreferences.NavigationMode.PAGING -> "paging"
            ReaderPreferences.NavigationMode.SCROLL -> "scroll"
        }
    }

    private fun intToString(value: Int): String = value.toString()

    fun pageOrientationToString(pageOrientation:ReaderPreferences.AutoRotation):String{
        return when(pageOrientation){
            ReaderPreferences.AutoRotation.SYSTEM -> "system"
            ReaderPreferences.AutoRotation.PORTRAIT -> "portrait"
            ReaderPreferences.AutoRotation.LANDSCAPE -> "landscape"
        }
    }

    /**
     * A full disable outranks the session pause: (true, true) gives "off", (false, true) gives
     * "pause" and (false, false) gives "on".
     */
    private fun nightModeToString(disabled: Boolean, disabledForSession: Boolean): String{

        return when{

            disabled -> "off"
            disabledForSession -> "pause"
            else -> "on"

        }
    }

    /**
     * When night mode is disabled, the auto setting is reported as "off" whatever it holds, e.g.
     * (LIGHTING, true) gives "off". Otherwise it defers to autoNightModeToString.
     */
    private fun nightModeAutoToString(autoNightMode: ReaderPreferences.AutoNightMode?, disabled: Boolean):String{

        return autoNightModeToString(if (disabled) null else autoNightMode)

    }

    /**
     * Only LIGHTING is matched by name. null gives "off", and every other constant falls through
     * to "schedule".
     */
    fun autoNightModeToString(autoNightMode: ReaderPreferences.AutoNightMode?): String{
        return when{

            autoNightMode == null -> "off"
            autoNightMode == ReaderPreferences.AutoNightMode.LIGHTING -> "brightness"
            else -> "schedule"
        }
    }

    /**
     * This pads only up to width two: 5 gives "05", 30 stays "30" and 123 stays "123".
     */
    private fun padTwoDigits(value: Int): String = value.toString().padStart(2, '0')

    /**
     * Minutes are padded but hours are not, so (7, 5, 22, 0) gives "7:05-22:00". Values are not
     * range-checked and pass through as given.
     */
    fun timeRangeToString(
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
    ): String = "$startHour:${padTwoDigits(startMinute)}-$endHour:${padTwoDigits(endMinute)}"

    /**
     * Indexes 0 to 2 give the same tokens as pageOrientationToString. Any other index, e.g. -1 or
     * 3, gives null.
     */
    fun orientationIndexToString(index: Int): String? = when (index) {
        0 -> "system"
        1 -> "portrait"
        2 -> "landscape"
        else -> null
    }

    /**
     * Index 0 gives the HORIZONTAL token and 1 gives the VERTICAL one from tapZonesToString. Every
     * other index gives null.
     */
    fun tapZonesIndexToString(index: Int): String? = when (index) {
        0 -> "left_right"
        1 -> "top_bottom"
        else -> null
    }
}
