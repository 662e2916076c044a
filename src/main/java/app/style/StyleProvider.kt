/*
 * Reads the current theme of a context into a Style: text, background, marker and reader colors
 * come from theme attributes, and the selector lists come from color resources or a theme
 * attribute. createStyle uses the given context's theme as it is, while createThemedStyle first
 * wraps the context in a ContextThemeWrapper carrying another theme, so the same lookups yield
 * that theme's palette. Nothing is cached; each call resolves every value again and returns a new
 * instance.
 */
package app.style

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.view.ContextThemeWrapper
import com.lanvivan.core.reader.ui.R
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.getThemeColorStateList

class StyleProvider {

    /**
     * All lookups go through the passed context, so the result depends only on the theme that
     * context carries. The marker colors use the core ui module's attributes; the rest use the
     * reader ui module's attributes or the platform's.
     */
    private fun buildStyle(context: Context): Style {
        val textColorPrimary = context.getThemeAttrData(android.R.attr.textColorPrimary)
        val textColorSecondary = context.getThemeAttrData(android.R.attr.textColorSecondary)
        val textColorHint = context.getThemeAttrData(android.R.attr.textColorHint)
        val colorBackground = context.getThemeAttrData(android.R.attr.colorBackground)
        val selectionColor = context.getThemeAttrData(R.attr.selectionColor)
        val colorControlNormal = context.getThemeAttrData(android.R.attr.colorControlNormal)
        // Context.getColorStateList resolves the selector resource with this context's theme, so
        // selectors that refer to theme attributes follow a wrapped theme too.
        val settingsControlSelector: ColorStateList =
            context.getColorStateList(R.color.settings_control_selector)
        val progressPrimarySelector: ColorStateList =
            context.getColorStateList(R.color.progress_primary_selector)
        val switchThumbSelector: ColorStateList =
            context.getColorStateList(R.color.switch_thumb_selector)
        val switchTrackSelector: ColorStateList =
            context.getColorStateList(R.color.switch_track_selector)
        val primaryAccentTextSelector: ColorStateList =
            context.getColorStateList(R.color.primary_accent_text_selector)
        // Unlike the five selectors above, this one is looked up through a theme attribute rather
        // than a fixed color resource.
        val secondaryPrimaryTextSelector =
            context.getThemeColorStateList(R.attr.secondaryPrimaryTextSelector)
        val markerColorBlue = context.getThemeAttrData(com.lanvivan.core.ui.R.attr.markerColorBlue)
        val markerColorGrey = context.getThemeAttrData(com.lanvivan.core.ui.R.attr.markerColorGrey)
        val markerColorGreen = context.getThemeAttrData(com.lanvivan.core.ui.R.attr.markerColorGreen)
        val markerColorRed = context.getThemeAttrData(com.lanvivan.core.ui.R.attr.markerColorRed)
        val markerColorYellow = context.getThemeAttrData(com.lanvivan.core.ui.R.attr.markerColorYellow)
        val baseDefaultBackground =
            context.getThemeAttrData(R.attr.baseDefaultBackground)
        val readerBackground =
            context.getThemeAttrData(R.attr.readerBackground)
        val brightnessSettingsBackground =
            context.getThemeAttrData(R.attr.brightnessSettingsBackground)
        val progressLayoutBackground =
            context.getThemeAttrData(R.attr.progressLayoutBackground)
        val textColorBottomProgress =
            context.getThemeAttrData(R.attr.textColorBottomProgress)
        val readerBgColor =
            context.getThemeAttrData(R.attr.readerBgColor)
        val readerMenuBgColor =
            context.getThemeAttrData(R.attr.readerMenuBgColor)
        val readerElements5Color =
            context.getThemeAttrData(R.attr.readerElements5Color)
        val readerElements20Color =
            context.getThemeAttrData(R.attr.readerElements20Color)
        val readerElements50Color =
            context.getThemeAttrData(R.attr.readerElements50Color)
        val readerElementsColor =
            context.getThemeAttrData(R.attr.readerElementsColor)
        // alpha is always 1f here, in contrast to the 0f of Style.default.
        return Style(
            alpha = 1f,
            textColorPrimary = textColorPrimary,
            textColorSecondary = textColorSecondary,
            textColorHint = textColorHint,
            colorBackground = colorBackground,
            colorControlNormal = colorControlNormal,
            selectionColor = selectionColor,
            settingsControlSelector = settingsControlSelector,
            progressPrimarySelector = progressPrimarySelector,
            switchThumbSelector = switchThumbSelector,
            switchTrackSelector = switchTrackSelector,
            primaryAccentTextSelector = primaryAccentTextSelector,
            secondaryPrimaryTextSelector = secondaryPrimaryTextSelector,
            markerColorBlue = markerColorBlue,
            markerColorYellow = markerColorYellow,
            markerColorRed = markerColorRed,
            markerColorGreen = markerColorGreen,
            markerColorGrey = markerColorGrey,
            baseDefaultBackground = baseDefaultBackground,
            readerBackground = readerBackground,
            brightnessSettingsBackground = brightnessSettingsBackground,
            progressLayoutBackground = progressLayoutBackground,
            textColorBottomProgress = textColorBottomProgress,
            readerBgColor = readerBgColor,
            readerMenuBgColor = readerMenuBgColor,
            readerElements5Color = readerElements5Color,
            readerElements20Color = readerElements20Color,
            readerElements50Color = readerElements50Color,
            readerElementsColor = readerElementsColor
        )
    }

    /**
     * The wrapper leaves the passed context untouched; only lookups made through it see
     * themeResId, so another theme's palette can be read without changing the context's own theme.
     */
    fun createThemedStyle(context: Context, themeResId: Int): Style {
        val contextThemeWrapper = ContextThemeWrapper(context, themeResId)
        return buildStyle(contextThemeWrapper)
    }

    /**
     * Uses whatever theme the context currently has, with no wrapper in between.
     */
    fun createStyle(context: Context): Style {
        return buildStyle(context)
    }
}
