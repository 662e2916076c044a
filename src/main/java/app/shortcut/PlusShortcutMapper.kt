/*
 * Builds the Plus card shortcut, which adds a balance color to the common parameters.
 * createPlusShortcut first gets the common fields and returns null when no title came back. It
 * then passes the light overlays and the title color to createBalanceThemedColor. That helper
 * looks up the plus_points and logo entries of the textWithColor overlay through the overlay
 * property mapper and turns each one's light and dark hex strings into a themed color. It then
 * chooses between separate, single or fallback coloring.
 */
package app.shortcut

import app.graphql.adapters2.DarkShortcutFragment
import app.graphql.adapters2.ShortcutFragment
import app.panel.ErrorsCollector
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.home.repository.api.model.panel.PlusCardShortcut
import com.yandex.plus.home.repository.api.model.panel.Shortcut
import webview.mapper.OverlayPropertyMapper
import webview.mapper.ThemedColorMapper

/**
 * All three collaborators are injected; the class keeps no state between calls.
 */
internal class PlusShortcutMapper(
    private val colorCompatMapper: ThemedColorMapper,
    private val commonShortcutMapper: CommonParamsMapper,
    private val onTextPropertiesMapper: OverlayPropertyMapper,
) {

    /**
     * Never returns null, because every branch yields a color and the title color is the last
     * fallback.
     */
    private fun createBalanceThemedColor(
        overlaysMap: Map<String, Any>,
        commonTitleColor: PlusThemedColor
    ): PlusCardShortcut.Plus.BalanceThemedColor {
        // The same textWithColor list is searched once for each type. A value under that key that
        // is not a List throws on the cast.
        val pointsInfo = onTextPropertiesMapper.findPropertiesByType(overlaysMap["textWithColor"] as List<*>?, "plus_points")
        // Null when no plus_points properties were found. Otherwise it holds whatever the color
        // mapper makes of the two hex strings, either of which may be missing.
        val pointsThemedColor = pointsInfo?.let {
            colorCompatMapper.colorFromHexPair(
                lightThemeColor = it["lightThemeColor"] as String?,
                darkThemeColor = it["darkThemeColor"] as String?
            )
        }

        // Looked up the same way as the points color, but for the logo type.
        val logoInfo = onTextPropertiesMapper.findPropertiesByType(overlaysMap["textWithColor"] as List<*>?, "logo")
        val logoThemedColor = logoInfo?.let {
            colorCompatMapper.colorFromHexPair(
                lightThemeColor = it["lightThemeColor"] as String?,
                darkThemeColor = it["darkThemeColor"] as String?
            )
        }

        // Order matters: the points color outranks the logo color when only one applies. Example:
        // points found and logo not gives Single(points color), and neither found gives
        // Single(title color).
        return when {
            // When both colors exist they stay apart, so points and logo can be tinted
            // differently.
            pointsThemedColor != null && logoThemedColor != null -> {
                PlusCardShortcut.Plus.BalanceThemedColor.Separate(pointsThemedColor, logoThemedColor)
            }
            pointsThemedColor != null -> {
                PlusCardShortcut.Plus.BalanceThemedColor.Single(pointsThemedColor)
            }
            logoThemedColor != null -> {
                PlusCardShortcut.Plus.BalanceThemedColor.Single(logoThemedColor)
            }
            else -> {
                // Falls back to the title text color from the common parameters, so the balance
                // matches the title when no overlay color exists.
                PlusCardShortcut.Plus.BalanceThemedColor.Single(commonTitleColor)
            }
        }
    }

    /**
     * Returns null for a missing title. Otherwise it builds a Plus shortcut whose balance color
     * depends only on the light overlays map.
     */
    internal fun createPlusShortcut(
        shortcutType: String,
        lightShortcutFragment: ShortcutFragment,
        darkShortcutFragment: DarkShortcutFragment?,
        lightOverlaysMap: Map<String, Any>,
        errorsCollector: ErrorsCollector
    ): Shortcut? {
        val commonParams = commonShortcutMapper.buildCommonParams(
            shortcutType = shortcutType,
            lightShortcutFragment = lightShortcutFragment,
            darkShortcutFragment = darkShortcutFragment,
            lightOverlaysMap = lightOverlaysMap,
            requireTitle = true,
            errorsCollector = errorsCollector,
        )
        if (commonParams.title == null) {
            return null
        }

        // Runs after the title check, so no overlay lookups are made for shortcuts that get
        // dropped.
        val balanceColor = createBalanceThemedColor(lightOverlaysMap, commonParams.titleTextColor)

        return PlusCardShortcut.Plus(
            id = commonParams.id,
            name = commonParams.name,
            title = commonParams.title,
            subtitle = commonParams.subtitle,
            titleTextColor = commonParams.titleTextColor,
            subtitleTextColor = commonParams.subtitleTextColor,
            backgroundColor = commonParams.backgroundColor,
            primaryAction = commonParams.primaryAction,
            isWidthMatchParent = commonParams.isWidthMatchParent,
            balanceThemedColor = balanceColor,
        )
    }

}
