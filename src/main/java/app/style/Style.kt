/*
 * Holds one resolved color palette for the reader UI as an immutable value, with equality and
 * hashing over every field so two palettes built from the same theme compare equal. StyleProvider
 * fills it from theme attributes, the companion offers an all-zero fallback, and
 * ProgressBarStyleApplier reads single fields from it to tint views. activeReaderElementsColor
 * picks one of two stored colors per device, and markerColors rebuilds an ordered array on each
 * read.
 */
package app.style

import android.content.res.ColorStateList
import app.platform.DeviceInfo

/**
 * Every property is a constructor val, so a palette never changes after creation and a new theme
 * needs a new instance. alpha is 1f when built by StyleProvider and 0f in the default.
 */
class Style(
    val alpha: Float,
    val textColorPrimary: Int,
    val textColorSecondary: Int,
    val textColorHint: Int,
    val colorBackground: Int,
    val colorControlNormal: Int,
    val selectionColor: Int,
    val settingsControlSelector: ColorStateList,
    val progressPrimarySelector: ColorStateList,
    val switchThumbSelector: ColorStateList,
    val switchTrackSelector: ColorStateList,
    val primaryAccentTextSelector: ColorStateList,
    val secondaryPrimaryTextSelector: ColorStateList,
    val markerColorBlue: Int,
    val markerColorYellow: Int,
    val markerColorRed: Int,
    val markerColorGreen: Int,
    val markerColorGrey: Int,
    val baseDefaultBackground: Int,
    val readerBackground: Int,
    val brightnessSettingsBackground: Int,
    val progressLayoutBackground: Int,
    val textColorBottomProgress: Int,
    val readerBgColor: Int,
    val readerMenuBgColor: Int,
    val readerElements5Color: Int,
    val readerElements20Color: Int,
    val readerElements50Color: Int,
    val readerElementsColor: Int
) {

    /**
     * Builds a fresh five-element array on each read, ordered yellow, red, blue, green, grey,
     * which differs from the constructor order: index 0 is yellow and index 4 is grey. Writing
     * into the returned array leaves the style unchanged.
     */
    val markerColors: Array<Int>
        get() = arrayOf(
            markerColorYellow,
            markerColorRed,
            markerColorBlue,
            markerColorGreen,
            markerColorGrey
        )

    // Onyx devices get the full elements color, others the 50% variant.
    val activeReaderElementsColor: Int
        get() = if (DeviceInfo.isOnyxDevice()) {
            readerElementsColor
        } else {
            readerElements50Color
        }

    companion object {
        /**
         * Fallback palette with alpha 0f, every int 0 and every selector a single-color
         * ColorStateList of 0; it is created once, when the companion is initialized.
         */
        private val DEFAULT = Style(
            0f,
            0,
            0,
            0,
            0,
            0,
            0,
            ColorStateList.valueOf(0),
            ColorStateList.valueOf(0),
            ColorStateList.valueOf(0),
            ColorStateList.valueOf(0),
            ColorStateList.valueOf(0),
            ColorStateList.valueOf(0),
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0
        )

        @JvmStatic
        val default: Style
            get() = DEFAULT
    }

    /**
     * Compares all 29 constructor properties one by one and returns false at the first difference:
     * alpha through compareTo, the ints with !=, and the six ColorStateList fields through their
     * own equals. Any new constructor property must be added here and in hashCode in the same way,
     * or equal styles could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Style) return false
        if (alpha.compareTo(other.alpha) != 0) return false
        if (textColorPrimary != other.textColorPrimary) return false
        if (textColorSecondary != other.textColorSecondary) return false
        if (textColorHint != other.textColorHint) return false
        if (colorBackground != other.colorBackground) return false
        if (colorControlNormal != other.colorControlNormal) return false
        if (selectionColor != other.selectionColor) return false
        if (settingsControlSelector != other.settingsControlSelector) return false
        if (progressPrimarySelector != other.progressPrimarySelector) return false
        if (switchThumbSelector != other.switchThumbSelector) return false
        if (switchTrackSelector != other.switchTrackSelector) return false
        if (primaryAccentTextSelector != other.primaryAccentTextSelector) return false
        if (secondaryPrimaryTextSelector != other.secondaryPrimaryTextSelector) return false
        if (markerColorBlue != other.markerColorBlue) return false
        if (markerColorYellow != other.markerColorYellow) return false
        if (markerColorRed != other.markerColorRed) return false
        if (markerColorGreen != other.markerColorGreen) return false
        if (markerColorGrey != other.markerColorGrey) return false
        if (baseDefaultBackground != other.baseDefaultBackground) return false
        if (readerBackground != other.readerBackground) return false
        if (brightnessSettingsBackground != other.brightnessSettingsBackground) return false
        if (progressLayoutBackground != other.progressLayoutBackground) return false
        if (textColorBottomProgress != other.textColorBottomProgress) return false
        if (readerBgColor != other.readerBgColor) return false
        if (readerMenuBgColor != other.readerMenuBgColor) return false
        if (readerElements5Color != other.readerElements5Color) return false
        if (readerElements20Color != other.readerElements20Color) return false
        if (readerElements50Color != other.readerElements50Color) return false
        if (readerElementsColor != other.readerElementsColor) return false
        return true
    }

    /**
     * Folds the same 29 fields in the same order as equals: it starts from alpha's hash, then for
     * each field multiplies by 31 and adds that field's hash, letting Int overflow wrap. For
     * example, an alpha hash h followed by textColorPrimary 5 gives 31*h+5 before the next field.
     */
    override fun hashCode(): Int {
        var result = alpha.hashCode()
        result = 31 * result + textColorPrimary.hashCode()
        result = 31 * result + textColorSecondary.hashCode()
        result = 31 * result + textColorHint.hashCode()
        result = 31 * result + colorBackground.hashCode()
        result = 31 * result + colorControlNormal.hashCode()
        result = 31 * result + selectionColor.hashCode()
        result = 31 * result + settingsControlSelector.hashCode()
        result = 31 * result + progressPrimarySelector.hashCode()
        result = 31 * result + switchThumbSelector.hashCode()
        result = 31 * result + switchTrackSelector.hashCode()
        result = 31 * result + primaryAccentTextSelector.hashCode()
        result = 31 * result + secondaryPrimaryTextSelector.hashCode()
        result = 31 * result + markerColorBlue.hashCode()
        result = 31 * result + markerColorYellow.hashCode()
        result = 31 * result + markerColorRed.hashCode()
        result = 31 * result + markerColorGreen.hashCode()
        result = 31 * result + markerColorGrey.hashCode()
        result = 31 * result + baseDefaultBackground.hashCode()
        result = 31 * result + readerBackground.hashCode()
        result = 31 * result + brightnessSettingsBackground.hashCode()
        result = 31 * result + progressLayoutBackground.hashCode()
        result = 31 * result + textColorBottomProgress.hashCode()
        result = 31 * result + readerBgColor.hashCode()
        result = 31 * result + readerMenuBgColor.hashCode()
        result = 31 * result + readerElements5Color.hashCode()
        result = 31 * result + readerElements20Color.hashCode()
        result = 31 * result + readerElements50Color.hashCode()
        result = 31 * result + readerElementsColor.hashCode()
        return result
    }

    /**
     * Prints only six of the colors, each in decimal and through Integer.toHexString, which shows
     * the unsigned 32-bit pattern without leading zeros, so -1 appears as -1 (ffffffff) and 255 as
     * 255 (ff). trimIndent strips the shared leading whitespace of the raw string.
     */
    override fun toString(): String {
        val textColorPrimaryHex = Integer.toHexString(textColorPrimary)
        val textColorSecondaryHex = Integer.toHexString(textColorSecondary)
        val textColorHintHex = Integer.toHexString(textColorHint)
        val colorBackgroundHex = Integer.toHexString(colorBackground)
        val colorControlNormalHex = Integer.toHexString(colorControlNormal)
        val readerBackgroundHex = Integer.toHexString(readerBackground)
        return """
        Style[
            textColorPrimary = $textColorPrimary ($textColorPrimaryHex),
            textColorSecondary = $textColorSecondary ($textColorSecondaryHex),
            textColorHint = $textColorHint ($textColorHintHex),
            colorBackground = $colorBackground ($colorBackgroundHex),
            colorControlNormal = $colorControlNormal ($colorControlNormalHex),
            readerBackground = $readerBackground ($readerBackgroundHex)
        ]
    """.trimIndent()
    }
}
