/*
 * Holds the three palettes the theme provides, each built once as a single LanvivanColors instance
 * when the object is first used. Kotlin callers read the properties and Java callers the static
 * getters. The lightColors alias and the top-level lightPalette both lead to the same light
 * instance. Between the light and dark palettes, success, warning, danger, white, placeholder,
 * textSecondary, textHint, link, the glyph and plusPrimary stops and dark hold equal values; every
 * other colour differs.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import com.lanvivan.core.ui.compose.theme.ColorPaletteType

/**
 * LanvivanColors is a plain class with no equals of its own, so palettes compare by reference.
 * Each palette here is built once, so every getter and property returns that one instance and
 * identity checks against them hold.
 */
object ColorPalettes {

    /**
     * The JvmName renames the generated getter, which would otherwise be getLightPalette and clash
     * on the JVM with the explicit getLightPalette function below; the dark and onyx properties
     * are renamed for the same reason.
     */
    @get:JvmName("lightPaletteValue")
    val lightPalette = LanvivanColors(
        paletteType = ColorPaletteType.LIGHT,
        backgroundVariant = Color(0xFFE9E9E9),
        background = Color(0xFFFFFFFF),
        textPrimary = Color(0xFF2D2D2D),
        primary = Color(0xFF22201F),
        overlay = Color(0x33FFFFFF),
        divider = Color(0xFFDEDEDE),
        textSecondary = Color(0xFF747272),
        surface = Color(0xFFFFFFFF),
        backgroundSecondary = Color(0xFFF5F5F5),
        cardBackground = Color(0xFFFFFFFF),
        menuBg = Color(0xFFF4F4F4),
        fieldBackground = Color(0xFFEAEAEA),
        scrim = Color(0x7F22201F),
        snackbarBackground = Color(0xFF202020),
        skeleton = Color(0xFFF4F1EF),
        text = Color(0xFF1A1A1A),
        success = Color(0xFF4FD17F),
        warning = Color(0xFFFF7800),
        danger = Color(0xFFF74E45),
        white = Color(0xFFFFFFFF),
        placeholder = Color(0xFFE4E4E4),
        iconPrimary = Color(0xFF22201F),
        iconSecondary = Color(0xFFA7A7A7),
        textHint = Color(0xFF747272),
        lineColor = Color(0xFFDEDEDE),
        accent = Color(0xFF8F05BC),
        accentBackground = Color(0xFFF6E9FD),
        link = Color(0xFF3F68F9),
        switchTrackUnchecked = Color(0xFFD3D3D3),
        switchThumbUnchecked = Color(0xFFA7A7A7),
        switchThumbChecked = Color(0xFF22201F),
        glyphGradient1 = Color(0xFFFF5C4D),
        glyphGradient2 = Color(0xFFEB469F),
        glyphGradient3 = Color(0xFF8341EF),
        plusPrimary1 = Color(0xFFFF5C4D),
        plusPrimary2 = Color(0xFFEB469F),
        plusPrimary3 = Color(0xFF8341EF),
        plusPrimary4 = Color(0xFF3F68F9),
        dark = Color(0xFF22201F),
    )

    /**
     * Its dark field holds the same literal as in the light palette, so colors.dark reads the same
     * in the light and dark themes; only onyx changes it.
     */
    @get:JvmName("darkPaletteValue")
    val darkPalette = LanvivanColors(
        paletteType = ColorPaletteType.DARK,
        backgroundVariant = Color(0xFF3A3B3B),
        background = Color(0xFF2D2D2D),
        textPrimary = Color(0xFFFFFFFF),
        primary = Color(0xFFE9E9E9),
        overlay = Color(0x332D2D2D),
        divider = Color(0xFF383635),
        textSecondary = Color(0xFF747272),
        surface = Color(0xFF22201F),
        backgroundSecondary = Color(0xFF2A2A2A),
        cardBackground = Color(0xFF2A2A2A),
        menuBg = Color(0xFF000000),
        fieldBackground = Color(0xFF2D2D2D),
        scrim = Color(0x7F000000),
        snackbarBackground = Color(0xFF2D2B2A),
        skeleton = Color(0xFF1A1A1A),
        text = Color(0xFFFFFFFF),
        success = Color(0xFF4FD17F),
        warning = Color(0xFFFF7800),
        danger = Color(0xFFF74E45),
        white = Color(0xFFFFFFFF),
        placeholder = Color(0xFFE4E4E4),
        iconPrimary = Color(0xFFDEDEDE),
        iconSecondary = Color(0xFF555555),
        textHint = Color(0xFF747272),
        lineColor = Color(0xFF383635),
        accent = Color(0xFFD88DFC),
        accentBackground = Color(0xFF371248),
        link = Color(0xFF3F68F9),
        switchTrackUnchecked = Color(0xFF575757),
        switchThumbUnchecked = Color(0xFF555555),
        switchThumbChecked = Color(0xFFD9D9D9),
        glyphGradient1 = Color(0xFFFF5C4D),
        glyphGradient2 = Color(0xFFEB469F),
        glyphGradient3 = Color(0xFF8341EF),
        plusPrimary1 = Color(0xFFFF5C4D),
        plusPrimary2 = Color(0xFFEB469F),
        plusPrimary3 = Color(0xFF8341EF),
        plusPrimary4 = Color(0xFF3F68F9),
        dark = Color(0xFF22201F),
    )

    /**
     * The onyx palette (e-ink screens) is black on white with very few shades.
     */
    @get:JvmName("onyxPaletteValue")
    val onyxPalette = LanvivanColors(
        paletteType = ColorPaletteType.ONYX,
        backgroundVariant = Color(0xFFE9E9E9),
        background = Color(0xFFFFFFFF),
        textPrimary = Color(0xFF000000),
        primary = Color(0xFF000000),
        overlay = Color(0x33FFFFFF),
        divider = Color(0xFF000000),
        textSecondary = Color(0xFF000000),
        surface = Color(0xFFFFFFFF),
        backgroundSecondary = Color(0xFFFFFFFF),
        cardBackground = Color(0xFFFFFFFF),
        menuBg = Color(0xFFFFFFFF),
        fieldBackground = Color(0xFFFFFFFF),
        scrim = Color(0xFFFFFFFF),
        snackbarBackground = Color(0xFF000000),
        skeleton = Color(0xFF000000),
        text = Color(0xFF000000),
        success = Color(0xFF000000),
        warning = Color(0xFF000000),
        danger = Color(0xFF000000),
        white = Color(0xFFFFFFFF),
        placeholder = Color(0xFFE4E4E4),
        iconPrimary = Color(0xFF000000),
        iconSecondary = Color(0xFF000000),
        textHint = Color(0xFF000000),
        lineColor = Color(0xFF000000),
        accent = Color(0xFF000000),
        accentBackground = Color(0xFFFFFFFF),
        link = Color(0xFF000000),
        switchTrackUnchecked = Color(0xFFD3D3D3),
        switchThumbUnchecked = Color(0xFF000000),
        switchThumbChecked = Color(0xFF000000),
        glyphGradient1 = Color(0xFF000000),
        glyphGradient2 = Color(0xFF000000),
        glyphGradient3 = Color(0xFF000000),
        plusPrimary1 = Color(0xFF000000),
        plusPrimary2 = Color(0xFF000000),
        plusPrimary3 = Color(0xFF000000),
        plusPrimary4 = Color(0xFF000000),
        dark = Color(0xFF000000),
    )

    // The light palette under the other name callers read it by.
    val lightColors: LanvivanColors get() = lightPalette

    /**
     * Static getters for Java callers; each returns the instance built at initialization, so Java
     * code and Theme get the same object the Kotlin properties return.
     */
    @JvmStatic
    fun getDarkPalette(): LanvivanColors = darkPalette

    /**
     * Theme.colorsIgnoreOnyx and the top-level lightPalette property both read the light palette
     * through this getter.
     */
    @JvmStatic
    fun getLightPalette(): LanvivanColors = lightPalette

    /**
     * The onyx palette uses two values for all but four colours: backgroundVariant, overlay,
     * placeholder and switchTrackUnchecked hold other shades, and the last of these is shared with
     * the light palette.
     */
    @JvmStatic
    fun getOnyxPalette(): LanvivanColors = onyxPalette
}

/** The light palette, for callers that read it outside any theme. */
val lightPalette: LanvivanColors get() = ColorPalettes.getLightPalette()
