/*
 * Carries one palette's base colours in its constructor and exposes every other name as a getter
 * with no storage, each returning one base colour. Changing a base value in ColorPalettes
 * therefore changes every alias that reads it, and no alias can hold a value of its own per
 * palette. paletteType is the only non-colour field; isLight here and Theme's isDark and isOnyx
 * all compare it.
 */
package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.lanvivan.core.ui.compose.theme.ColorPaletteType

/**
 * One palette of the theme (light, dark or onyx). The constructor takes the base colours; the other
 * names callers read are the same colours under the name of their use.
 */
@Immutable
class LanvivanColors(
    val paletteType: ColorPaletteType,
    val backgroundVariant: Color,
    val background: Color,
    val textPrimary: Color,
    val primary: Color,
    val overlay: Color,
    val divider: Color,
    val textSecondary: Color,
    val surface: Color,
    val backgroundSecondary: Color,
    val cardBackground: Color,
    val menuBg: Color,
    val fieldBackground: Color,
    val scrim: Color,
    val snackbarBackground: Color,
    val skeleton: Color,
    val text: Color,
    val success: Color,
    val warning: Color,
    val danger: Color,
    val white: Color,
    val placeholder: Color,
    val iconPrimary: Color,
    val iconSecondary: Color,
    val textHint: Color,
    val lineColor: Color,
    val accent: Color,
    val accentBackground: Color,
    val link: Color,
    val switchTrackUnchecked: Color,
    val switchThumbUnchecked: Color,
    val switchThumbChecked: Color,
    val glyphGradient1: Color,
    val glyphGradient2: Color,
    val glyphGradient3: Color,
    val plusPrimary1: Color,
    val plusPrimary2: Color,
    val plusPrimary3: Color,
    val plusPrimary4: Color,
    val dark: Color,
) {
    /**
     * Only LIGHT gives true; the onyx palette gives false, as does dark, though its background
     * holds the same literal as the light one.
     */
    val isLight: Boolean get() = paletteType == ColorPaletteType.LIGHT

    val bg: Color get() = background
    val backgroundPrimary: Color get() = background
    val backgroundColor: Color get() = background
    /**
     * bgBase and backgroundTertiary read backgroundVariant, not background, so they differ from bg
     * in every palette.
     */
    val bgBase: Color get() = backgroundVariant
    /**
     * This is the secondary text colour, not a separate accent; secondaryText, coverText, textGray
     * and primarySubtitle read the same value.
     */
    val secondary: Color get() = textSecondary
    val secondaryText: Color get() = textSecondary
    val primaryText: Color get() = textPrimary
    val contentPrimary: Color get() = textPrimary
    val contentColor: Color get() = textPrimary
    val foreground: Color get() = textPrimary
    val elements: Color get() = textPrimary
    val bsGlobalFg: Color get() = textPrimary
    val bsBtnSecondaryText: Color get() = textPrimary
    val textTertiary: Color get() = textHint
    val textPlaceholder: Color get() = textHint
    val textDisabled: Color get() = iconSecondary
    val icon: Color get() = iconPrimary
    val iconTint: Color get() = iconPrimary
    val onSurface: Color get() = textPrimary
    /**
     * onPrimary, bsBtnPrimaryText and textInverted all read background, so text on a primary fill
     * uses the page background of the same palette.
     */
    val onPrimary: Color get() = background
    val bsBtnPrimaryText: Color get() = background
    /**
     * white holds the same literal in all three palettes, so onAccent, badgeIcon, badgeText and
     * textOnDark never change with the theme.
     */
    val onAccent: Color get() = white
    val selectionColor: Color get() = accent
    val surfaceVariant: Color get() = backgroundSecondary
    val fillSecondary: Color get() = backgroundSecondary
    val coverBackground: Color get() = backgroundSecondary
    val sheetBackground: Color get() = surface
    val dialogBackground: Color get() = surface
    val avatarBackground: Color get() = fieldBackground
    val buttonBackground: Color get() = primary
    val btnPrimary: Color get() = primary
    val border: Color get() = divider
    val borderColor: Color get() = divider
    val separator: Color get() = divider
    val separatorColor: Color get() = divider
    /**
     * In the onyx palette scrim holds the same literal as background, so shadow and coverShadow
     * draw in the background colour there.
     */
    val shadow: Color get() = scrim
    val shimmerBackground: Color get() = skeleton
    /**
     * Reads the checked thumb colour whatever the switch state; Theme.switchColors reads
     * switchThumbUnchecked for the unchecked thumb outside onyx.
     */
    val toggleThumb: Color get() = switchThumbChecked
    /**
     * In onyx, danger holds the same literal as text, so error states carry no colour difference
     * there.
     */
    val error: Color get() = danger
    val light: Color get() = white
    val lightVariant: Color get() = placeholder
    /**
     * contrast and contrastOnyx both read textPrimary in every palette; the Onyx name selects
     * nothing of its own.
     */
    val contrast: Color get() = textPrimary
    val contrastOnyx: Color get() = textPrimary
    val contrastSecondary: Color get() = textSecondary
    val contrastDisabled: Color get() = iconSecondary
    val tertiary: Color get() = textHint
    val coverText: Color get() = textSecondary
    val badgeBackground: Color get() = accentBackground
    val closeButtonIcon: Color get() = iconPrimary
    val closeButtonBackground: Color get() = fieldBackground
    val textInverted: Color get() = background
    val badgeIcon: Color get() = white
    val badgeText: Color get() = white
    val badgeDot: Color get() = accent
    val selectedDot: Color get() = primary
    val unselectedDot: Color get() = divider
    /**
     * Reads switchTrackUnchecked whatever the palette, not only in onyx; trackOnyx below does the
     * same.
     */
    val onyxUnselectedDot: Color get() = switchTrackUnchecked
    val avatarLoadingBackground: Color get() = skeleton
    val coverShadow: Color get() = scrim
    val track: Color get() = divider
    val trackOnyx: Color get() = switchTrackUnchecked
    val progress: Color get() = accent
    val indicator: Color get() = primary
    val tabIndicator: Color get() = primary
    val textAccent: Color get() = accent
    val primaryIcon: Color get() = iconPrimary
    val primarySubtitle: Color get() = textSecondary
    val primaryAccent: Color get() = accent
    val iconDisabled: Color get() = iconSecondary
    val secondaryBackground: Color get() = backgroundSecondary
    val surfaceSecondary: Color get() = backgroundSecondary
    val backgroundTertiary: Color get() = backgroundVariant
    val outline: Color get() = divider
    val handle: Color get() = divider
    val inactiveContent: Color get() = textSecondary
    val activeContent: Color get() = textPrimary
    val chipText: Color get() = textPrimary
    val chipBackground: Color get() = fieldBackground
    val textOnDark: Color get() = white
    val textGray: Color get() = textSecondary
    val tertiaryText: Color get() = textHint
    val primaryBackground: Color get() = background
    val headerText: Color get() = textPrimary
    val loaderColor: Color get() = primary
}

/** The other name callers use for the palette class. */
typealias ThemeColors = LanvivanColors
