package app.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * The design system's theme colours (Ds.Color), written from their callers with only the members
 * they read. DsColorSchemes holds the light and the dark set.
 */
class ThemeColors(
    val background: Color,
    val backgroundPrimary: Color,
    val backgroundSecondary: Color,
    val surface: Color,
    val bannerBackground: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textDefault: Color,
    val grabber: Color,
    val progressTrack: Color,
    val contrast: Color,
    val neutral: Color,
    val staticLight: Color,
    val info: Color,
    val success: Color,
    val warning: Color,
    val danger: Color,
    val ClearIconTint: Color,
    val ShadowColor: Color,
    val StatusColor: Color,
    val StatusContainerColor: Color,
    val StatusIconColor: Color,
    val YaNeuroGradientStart: Color,
    val YaNeuroGradientEnd: Color,
    val YaPlusGradientStart: Color,
    val YaPlusGradientMiddle: Color,
    val YaPlusGradientEnd: Color,
    val backgroundPressed: Color,
    val border: Color,
    val outline: Color,
    val overlay: Color,
    val iconSecondary: Color,
    val text: Color,
    val failedTint: Color,
    val warningBackground: Color,
    val warningContent: Color,
    val dividerColor: Color,
    val cardBackground: Color,
    val sectionBackground: Color,
    val contentBackground: Color,
    val iconTileTint: Color,
    val iconTileBackground: Color,
    val iconPrimary: Color,
    val textNegative: Color,
    val scrim: Color,
    val warningIcon: Color,
    val successIcon: Color,
    val successBackground: Color,
    val neutralBackground: Color,
    val dangerIcon: Color,
    val dangerBackground: Color,
    val divider: Color,
    val foreground: Color,
    val mutedForeground: Color,
    val statusOnline: Color,
    val statusAway: Color,
    val statusBusy: Color,
    val statusSuccess: Color,
    val statusDanger: Color,
    val statusUnknown: Color,
    val toggleTrack: Color,
    val toggleTrackPressed: Color,
    val toggleThumb: Color,
) {
    /**
     * A badge's fills and their text: primary is the contrast colour with the background's colour
     * on it, secondary the neutral grey; a danger badge's text is the static light colour; the
     * border takes the background, cutting the badge out of what it overlaps.
     */
    val primary: Color get() = contrast
    val onPrimary: Color get() = background
    val secondary: Color get() = neutral
    val onDanger: Color get() = staticLight
    val badgeBorder: Color get() = background

    /** A bottom-bar tab's icon and label, selected and not, and the ring of a selected avatar tab. */
    val contentActive: Color get() = textPrimary
    val contentInactive: Color get() = textSecondary
    val selectedBorder: Color get() = textPrimary

    /** A menu entry's text and icon. */
    val content: Color get() = textPrimary

    /**
     * A vertical button's fills and texts: secondary on the neutral background (pressed: the pressed
     * background), primary in the contrast colour with the background's colour on it (pressed: under
     * a 12% black overlay); its loading stripes in the foreground; disabled on the unknown status's
     * colour with the muted foreground.
     */
    val bsBtnSecondaryContainer: Color get() = neutralBackground
    val bsBtnSecondaryPressedContainer: Color get() = backgroundPressed
    val bsBtnSecondaryText: Color get() = textPrimary
    val bsBtnPrimaryContainer: Color get() = contrast
    val bsBtnPrimaryPressedContainer: Color get() = Color.Black.copy(alpha = 0.12f).compositeOver(contrast)
    val bsBtnPrimaryText: Color get() = background
    val bsGlobalFg: Color get() = foreground
    val bsStatusAbsent: Color get() = statusUnknown
    val semantics: Color get() = mutedForeground

    /** The status bar takes the screen's background. */
    fun statusBarColor(): Color = background
}
