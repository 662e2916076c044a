/*
 * Turns a light shortcut fragment, its optional dark counterpart and the light overlays (keyed by
 * overlay type) into the fields every shortcut type shares. ThemedColorMapper resolves the colors
 * and ShortcutMapper builds the actions. The subtitle's text and color come from the
 * "textWithColor" overlay whose type is "subtitle". A missing title or missing colors are reported
 * to the supplied ErrorsCollector, but a CommonParams is still built and returned either way.
 */
package app.shortcut

import app.graphql.adapters2.DarkShortcutFragment
import app.graphql.adapters2.OverlayFragment
import app.graphql.adapters2.ShortcutFragment
import app.panel.ErrorsCollector
import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.home.repository.api.model.panel.ShortcutAction
import panel.PanelError
import webview.mapper.OverlayPropertyMapper
import webview.mapper.ShortcutMapper
import webview.mapper.ThemedColorMapper

internal class CommonParamsMapper(
    private val colorCompatMapper: ThemedColorMapper,
    private val onTextPropertiesMapper: OverlayPropertyMapper,
    private val actionsMapper: ShortcutMapper,
) {
    fun buildCommonParams(
        shortcutType: String,
        lightShortcutFragment: ShortcutFragment,
        darkShortcut: DarkShortcutFragment?,
        lightOverlaysMap: Map<String, List<OverlayFragment>>,
        isButtonEvent: Boolean,
        errorsCollector: ErrorsCollector,
    ): CommonParams {
        // Only the first widgetDirection overlay's text counts. A missing overlay, a null text or
        // any other value such as "vertical" gives false.
        val widgetDirection = lightOverlaysMap["widgetDirection"]
            ?.firstOrNull()
            ?.text
        val isWidgetMatchParents = widgetDirection == "horizontal"

        val titleTextColor = colorCompatMapper.colorFromShortcutStrings(lightShortcutFragment, darkShortcut)
        val textProperties = onTextPropertiesMapper.findPropertiesByType(
            lightOverlaysMap["textWithColor"],
            "subtitle",
        )

        // A blank overlay text such as "  " falls back to the fragment's own subtitle, and orEmpty
        // later turns a null from both sources into "".
        val subtitle = textProperties?.get("text")?.takeIf { it.isNotBlank() }
            ?: lightShortcutFragment.subtitle
        val textColor = colorCompatMapper.colorFromHexPair(
            textProperties?.get("lightThemeColor"),
            textProperties?.get("darkThemeColor"),
        )
        // Each theme falls back on its own, so an overlay that gives only a light color keeps the
        // title's dark color for the dark theme.
        val subtitleTextColor = PlusThemedColor(
            textColor.light ?: titleTextColor.light, // use base color if not specified
            textColor.dark ?: titleTextColor.dark,
        )
        val backgroundColor = colorCompatMapper.colorFromShortcutFragments(lightShortcutFragment, darkShortcut)

        val actions = actionsMapper.buildShortcutActions(lightShortcutFragment, darkShortcut, isButtonEvent)

        // Runs after the colors are resolved because it checks the resolved title and background
        // colors, not the raw fragment fields.
        validateShortcut(shortcutType, lightShortcutFragment, titleTextColor, backgroundColor, errorsCollector)

        // The primary action is index 0 and the secondary is index 1. Actions beyond two are
        // dropped, and fewer than two leave the missing slots null.
        return CommonParams(
            id = lightShortcutFragment.id,
            name = lightShortcutFragment.name,
            title = lightShortcutFragment.title,
            subtitle = subtitle.orEmpty(),
            titleTextColor = titleTextColor,
            subtitleTextColor = subtitleTextColor,
            backgroundColor = backgroundColor,
            primaryAction = actions.getOrNull(0),
            secondaryAction = actions.getOrNull(1),
            isWidthMatchParent = isWidgetMatchParents,
        )
    }

    /**
     * Adds one InvalidProperty per failed check, so up to three per call. Every error uses the
     * light fragment's id and typename with isLight = true, even when a color came from the dark
     * fragment.
     */
    private fun validateShortcut(
        type: String,
        lightShortcut: ShortcutFragment,
        titleColor: PlusThemedColor<PlusColor>,
        backgroundColor: PlusThemedColor<PlusColor>,
        errorsCollector: ErrorsCollector,
    ) {
        if (lightShortcut.title.isNullOrBlank()) errorsCollector.collect(
            PanelError.InvalidProperty(
                widgetType = type,
                shortcutId = lightShortcut.id,
                name = "title",
                parentTypeName = lightShortcut.typename,
                isLight = true
            )
        )
        // A color fails only when both themes are null; a color present in just one theme is
        // accepted.
        if (titleColor.light == null && titleColor.dark == null) errorsCollector.collect(
            PanelError.InvalidProperty(
                widgetType = type,
                shortcutId = lightShortcut.id,
                name = "titleColor",
                parentTypeName = lightShortcut.typename,
                isLight = true
            )
        )
        if (backgroundColor.light == null && backgroundColor.dark == null) errorsCollector.collect(
            PanelError.InvalidProperty(
                widgetType = type,
                shortcutId = lightShortcut.id,
                name = "backgroundColor",
                parentTypeName = lightShortcut.typename,
                isLight = true
            )
        )
    }

    /**
     * Fields shared by every shortcut type. The subtitle is never null, while the title may be.
     */
    data class CommonParams(
        val id: String,
        val name: String,
        val title: String?,
        val subtitle: String,
        val titleTextColor: PlusThemedColor<PlusColor>,
        val subtitleTextColor: PlusThemedColor<PlusColor>,
        val backgroundColor: PlusThemedColor<PlusColor>,
        val primaryAction: ShortcutAction?,
        val secondaryAction: ShortcutAction?,
        val isWidthMatchParent: Boolean,
    )
}
