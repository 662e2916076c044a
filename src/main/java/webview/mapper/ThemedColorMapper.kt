/*
 * Wraps ColorMapper to build a PlusThemedColor from a pair of sources, where each method chooses
 * which fields of the pair to read. In the methods that take a light type and its dark type, the
 * light one comes first. Each side is read with safe calls, so a null side passes nulls through.
 * Depending on the method, ColorMapper gets two hex strings, two color fragments, or a color
 * fragment plus a plain color for each side.
 */
package webview.mapper

import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.graphql.utils.ColorMapper
import app.graphql.adapters2.ColorFragment

internal class ThemedColorMapper constructor(
    private val colorMapper: ColorMapper
) {

    /**
     * Reads only the plain background color strings of the overlay pair and ignores any colors
     * fragment.
     */
    fun colorFromStringFragments(
        first: app.graphql.adapters2.OverlayFragment?,
        second: app.graphql.adapters2.ColorContainer?
    ): PlusThemedColor = colorMapper.fromHexColors(
        first?.background?.color,
        second?.background?.color
    )

    /**
     * Each side contributes its background colors fragment followed by its plain background color,
     * in that argument order.
     */
    fun colorFromShortcutFragments(
        first: app.graphql.adapters2.ShortcutFragment?,
        second: app.graphql.adapters2.DarkShortcutFragment?
    ): PlusThemedColor = colorMapper.fromColorsWithFallback(
        first?.background?.colors?.colorFragment,
        first?.background?.color,
        second?.background?.colors?.colorFragment,
        second?.background?.color
    )

    /**
     * Same argument shape as the shortcut background, but taken from the overlay pair's text
     * colors.
     */
    fun colorFromItemFragments(
        first: app.graphql.adapters2.OverlayFragment?,
        second: app.graphql.adapters2.ColorContainer?
    ): PlusThemedColor = colorMapper.fromColorsWithFallback(
        first?.textColors?.colorFragment,
        first?.textColor,
        second?.textColors?.colorFragment,
        second?.textColor
    )

    fun colorFromShortcutStrings(
        first: app.graphql.adapters2.ShortcutFragment?,
        second: app.graphql.adapters2.DarkShortcutFragment?
    ): PlusThemedColor = colorMapper.fromHexColors(
        first?.textStyle?.color,
        second?.textStyle?.color
    )

    fun colorFromColorPair(
        first: ColorFragment?,
        second: ColorFragment?
    ): PlusThemedColor =
        colorMapper.fromColorFragments(
            first,
            second
        )

    fun colorFromActionPair(
        first: app.graphql.adapters2.ActionFragment?,
        second: app.graphql.adapters2.ActionFragment?
    ): PlusThemedColor =
        colorMapper.fromColorsWithFallback(
            first?.backgroundColors?.colorFragment,
            first?.backgroundColor,
            second?.backgroundColors?.colorFragment,
            second?.backgroundColor
        )

    fun colorFromHexPair(
        first: String?,
        second: String?
    ): PlusThemedColor =
        colorMapper.fromHexColors(
            first,
            second
        )

    /**
     * Despite its name, this reads text colors: ShortcutMapper uses it for an action's textColor,
     * while colorFromActionPair supplies the backgroundColor.
     */
    fun colorFromActionGraphPair(
        first: app.graphql.adapters2.ActionFragment?,
        second: app.graphql.adapters2.ActionFragment?
    ): PlusThemedColor =
        colorMapper.fromColorsWithFallback(
            first?.textColors?.colorFragment,
            first?.textColor,
            second?.textColors?.colorFragment,
            second?.textColor
        )

}
