/*
 * Picks the light or dark variant of themed colours and images, depending on whether the held
 * theme and context count as dark. When the picked variant is missing, it falls back to colours
 * read from the context's theme attributes or supplied by the caller. Theme and context can be
 * swapped through update, so each resolve call uses the latest pair.
 */
package panel.family

import android.content.Context
import app.support.AttrResolver
import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.home.core.design.R
import com.yandex.plus.ui.core.theme.PlusTheme
import ui.colors.PanelColor
import ui.colors.PlusDrawables
import ui.colors.PlusThemeColors

/**
 * Utility for resolving PlusThemed* values against the active [com.yandex.plus.ui.core.theme.PlusTheme]
 * and the current themed context.
 */
public class ThemedResolver(
    private var theme: PlusTheme,
    private var themedContext: Context,
) {

    /**
     * Both values are replaced together, so dark-theme checks never mix a new theme with an old
     * context.
     */
    public fun update(theme: PlusTheme, themedContext: Context) {
        this.theme = theme
        this.themedContext = themedContext
    }

    // Keeps [color] only when each of its colours is missing or solid; otherwise uses [fallback] for both themes.
    private fun ensureThemedColor(
        color: PlusThemedColor<PlusColor>?,
        fallback: PlusColor.Color
    ): PlusThemedColor<PlusColor> =
        if (color?.light?.takeIf { it !is PlusColor.Color } == null &&
            color?.dark?.takeIf { it !is PlusColor.Color } == null
        ) {
            // The trailing elvis turns a null input into the fallback pair. For example, light
            // solid and dark null is kept as is, while a gradient light replaces both sides.
            color
        } else {
            PlusThemedColor(fallback, fallback)
        } ?: PlusThemedColor(fallback, fallback)

    /**
     * A missing variant for the active theme falls back to the panel's default background
     * attribute, even when the caller wants a text colour.
     */
    public fun resolveColor(themedColor: PlusThemedColor<PlusColor>): PlusColor =
        pickColor(themedColor) ?: PlusColor.Color(getDefaultBackgroundColor())

    /**
     * Unlike resolveColor, this accepts a null themed colour and uses the caller's default instead
     * of a theme attribute.
     */
    public fun resolveColorOr(color: PlusThemedColor<PlusColor>?, defaultColor: Int): PlusColor {
        return (color?.let { pickColor(it) } ?: PlusColor.Color(defaultColor))
    }

    public fun getDefaultBackgroundColor(): Int {
        return AttrResolver.resolveColorAttr(themedContext, R.attr.plus_sdk_panelDefaultBackgroundColor)
    }

    public fun getDefaultTextColor(): PanelColor.SolidColor {
        return PanelColor.SolidColor(
            AttrResolver.resolveColorAttr(
                themedContext,
                R.attr.plus_sdk_panelDefaultTextColor
            )
        )
    }

    /**
     * The chosen string is returned as is, with no fallback.
     */
    public fun resolveImage(themedImage: PlusThemedImage): String {
        return if (PlusThemeColors.isDarkTheme(theme, themedContext)) {
            themedImage.dark
        } else {
            themedImage.light
        }
    }

    /**
     * Shared selection step for resolveColor and resolveColorOr; it returns null when the variant
     * for the active theme is absent.
     */
    public fun pickColor(themedColor: PlusThemedColor<PlusColor>): PlusColor? {
        return if (PlusThemeColors.isDarkTheme(theme, themedContext)) {
            themedColor.dark
        } else {
            themedColor.light
        }
    }

    /**
     * The cast cannot fail because ensureThemedColor leaves only solid or null variants. For
     * example, with a gradient light and Color(5) dark in the dark theme, the result is the
     * fallback, not 5.
     */
    public fun resolveSolidColor(color: PlusThemedColor<PlusColor>?, defaultColor: Int): PlusColor.Color {
        val fallback = PlusColor.Color(defaultColor)
        val ensureThemedColor = ensureThemedColor(color, fallback)
        return (
                if (PlusThemeColors.isDarkTheme(
                        theme,
                        themedContext
                    )
                ) {
                    ensureThemedColor.dark
                } else {
                    ensureThemedColor.light
                }
                ) as PlusColor.Color? ?: fallback
    }

    /**
     * The default text colour is read before the theme check, so it is resolved even when it ends
     * up unused.
     */
    public fun resolveTextColor(themedColor: PlusThemedColor<PlusColor>): PlusColor {
        val color = PlusColor.Color(
            AttrResolver.resolveColorAttr(
                themedContext,
                R.attr.plus_sdk_panelDefaultTextColor
            )
        )
        return if (PlusThemeColors.isDarkTheme(theme, themedContext)) {
            themedColor.dark
        } else {
            themedColor.light
        }
            ?: color
    }

    public fun resolveBackground(themedColor: PlusThemedColor<PlusColor>): PanelColor {
        // A null or non-solid, non-gradient colour for the active theme falls through to the
        // panel default background colour.
        return (if (PlusThemeColors.isDarkTheme(theme, themedContext)) {
            themedColor.dark
        } else {
            themedColor.light
        }).let {
            when (it) {
                is PlusColor.Color -> PanelColor.SolidColor(it.color)
                is PlusColor.Gradient -> PanelColor.GradientColor(
                    PlusDrawables.toGradientDrawable(it.colors)
                )

                else -> null
            }
        } ?: PanelColor.SolidColor(getDefaultBackgroundColor())
    }
}
