/*
 * Turns a section's shortcut items into panel Shortcut models, choosing a type-specific mapper
 * from each item's widgetType overlay text and pairing each item with its dark-theme fragment by
 * id. mapShortcuts is the entry point: it builds the dark lookup, runs mapShortcut on each item
 * and drops items that map to null. When isDebugPanelEnabled returns true, it also appends a fixed
 * debug-panel PromoMini shortcut. The caller's ErrorsCollector receives missing dark fragments and
 * is passed on to every type mapper.
 */
package app.panel2

import app.panel.ErrorsCollector
import app.graphql.adapters2.DarkShortcutFragment
import app.graphql.adapters2.LightSectionFragment
import app.graphql.adapters2.OverlayFragment
import app.graphql.adapters2.SectionFragment
import app.graphql.adapters2.ShortcutFragment
import app.shortcut.CommonParamsMapper
import app.shortcut.FamilyShortcutMapper
import app.shortcut.NotPlusShortcutMapper
import app.shortcut.PlusShortcutMapper
import app.shortcut.PromoMiniShortcutMapper
import app.shortcut.PromoShortcutMapper
import app.shortcut.RedAlertShortcutMapper
import app.shortcut.StatusAndFamilyShortcutMapper
import app.shortcut.StatusShortcutMapper
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.home.repository.api.model.panel.ActionType
import com.yandex.plus.home.repository.api.model.panel.PlusCardShortcut
import com.yandex.plus.home.repository.api.model.panel.Shortcut
import com.yandex.plus.home.repository.api.model.panel.ShortcutAction
import panel.PanelError
import webview.mapper.ActionGroupMapper
import webview.mapper.OverlayPropertyMapper
import webview.mapper.ThemedColorMapper

class ShortcutMapper(
    colorCompatMapper: ThemedColorMapper,
    onTextPropertiesMapper: OverlayPropertyMapper,
    private val overlaysMapper: ActionGroupMapper,
    commonMapper: CommonParamsMapper,
    private val isDebugPanelEnabled: () -> Boolean,
) {

    private companion object

    // Extra shortcut appended to the list when the debug panel is enabled
    private val debugPanelShortcut by lazy {
        // Built lazily on first use and reused for every later debug-enabled call. Its action
        // carries ActionType.DEBUG_PANEL, and all of its themed colors and its image are null
        // pairs.
        PlusCardShortcut.PromoMini(
            "debug-panel",
            "debug panel",
            "open debug panel",
            "",
            PlusThemedColor(null, null),
            PlusThemedColor(null, null),
            PlusThemedColor(null, null),
            ShortcutAction(
                "open debug panel",
                PlusThemedColor(null, null),
                "",
                "",
                ActionType.DEBUG_PANEL,
                PlusThemedColor(null, null),
            ),
            false,
            PlusThemedImage(null, null),
        )
    }

    private fun getDebugPanelShortcut(): PlusCardShortcut.PromoMini = debugPanelShortcut

    /**
     * Each per-type mapper is created once with the shared commonMapper and reused for every item
     * of every section.
     */
    private val redAlertMapper = RedAlertShortcutMapper(commonMapper)

    private val plusMapper = PlusShortcutMapper(colorCompatMapper, commonMapper, onTextPropertiesMapper)

    private val notPlusMapper = NotPlusShortcutMapper(commonMapper)

    private val statusMapper = StatusShortcutMapper(commonMapper)

    private val promoMapper = PromoShortcutMapper(commonMapper)

    private val promoMiniMapper = PromoMiniShortcutMapper(commonMapper)

    private val familyMapper = FamilyShortcutMapper(commonMapper, onTextPropertiesMapper)

    private val familyAndStatusMapper = StatusAndFamilyShortcutMapper(commonMapper)

    /**
     * Maps one light item to a Shortcut, or to null when its widget type has no branch below. The
     * light overlays go to every type mapper, while the dark overlays go only to redAlert, promo
     * and promo_mini.
     */
    private fun mapShortcut(
        shortcut: ShortcutFragment,
        darkShortcut: DarkShortcutFragment?,
        errosCollector: ErrorsCollector,
    ): Shortcut? {
        val overlays = overlaysMapper.groupShortcutsByType(shortcut)
        val darkOverlays = overlaysMapper.groupOverlayByType(darkShortcut)
        // Only the first overlay for a key is read, so extra widgetType overlays on an item are
        // ignored.
        fun getOverlays(key: String): OverlayFragment? = overlays[key]?.firstOrNull()
        // An item with no widgetType overlay, or with one whose text is null, is treated as
        // not_plus.
        val widgetType = getOverlays("widgetType")?.text ?: "not_plus"

        // A missing dark fragment is recorded, but mapping still continues with darkShortcut null,
        // so an item whose id is absent from the section fragment is both reported and mapped.
        if (darkShortcut == null) {
            errosCollector.collect(PanelError.UnknownPlusType(widgetType, shortcut.id))
        }

        // Matching is exact and case-sensitive; any other text, such as "Plus", falls to else and
        // yields null.
        return when (widgetType) {
            "family" ->
                familyMapper.createFamilyShortcut(
                    widgetType,
                    shortcut,
                    darkShortcut,
                    overlays,
                    errosCollector,
                )
            "status" ->
                statusMapper.createStatusShortcut(
                    widgetType,
                    shortcut,
                    darkShortcut,
                    overlays,
                    errosCollector,
                )

            "redAlert" ->
                redAlertMapper.createRedAlertShortcut(
                    widgetType,
                    shortcut,
                    darkShortcut,
                    overlays,
                    darkOverlays,
                    errosCollector,
                )

            "familyAndStatus" ->
                familyAndStatusMapper.createStatusAndFamilyShortcut(
                    widgetType,
                    shortcut,
                    darkShortcut,
                    overlays,
                    errosCollector,
                )

            "plus" ->
                plusMapper.createPlusShortcut(
                    type = widgetType,
                    shortcutItem = shortcut,
                    darkShortcutFragment = darkShortcut,
                    overlays = overlays,
                    errorsCollector = errosCollector,
                )

            "promo" ->
                promoMapper.createPromoShortcut(
                    widgetType,
                    shortcut,
                    darkShortcut,
                    overlays,
                    darkOverlays,
                    errosCollector,
                )

            "promo_mini" ->
                promoMiniMapper.createPromoMiniShortcut(
                    widgetType,
                    shortcut,
                    darkShortcut,
                    overlays,
                    darkOverlays,
                    errosCollector,
                )

            "not_plus" ->
                notPlusMapper.createNotPlusShortcut(
                    widgetType,
                    shortcut,
                    darkShortcut,
                    overlays,
                    errosCollector,
                )
            else -> null
        }
    }

    fun mapShortcuts(
        lightSectionFragment: LightSectionFragment,
        sectionFragment: SectionFragment?,
        errorsCollector: ErrorsCollector,
    ): List<Shortcut> {
        // This map stays nullable. A null section fragment makes every lookup null, so every item
        // is reported as lacking a dark fragment.
        val darkShortcuts =
            sectionFragment?.shortcuts
                ?.associate { it.darkShortcutFragment.id to it.darkShortcutFragment }

        // mapNotNull drops items whose widget type is unknown, and null items give an empty list.
        // For example, three items with one unknown type yield two shortcuts.
        val shortcuts = lightSectionFragment.items?.mapNotNull {
            mapShortcut(
                shortcut = it.shortcut,
                darkShortcut = darkShortcuts?.get(it.shortcut.id),
                errosCollector = errorsCollector,
            )
        } ?: emptyList()

        // The flag is read on every call, so a change takes effect on the next mapping. With the
        // flag on, the two shortcuts above become three, with the debug shortcut last.
        return if (isDebugPanelEnabled()) {
            // A new mutable copy is made so the debug shortcut can be appended without altering
            // the mapped list.
            shortcuts.toMutableList().apply {
                add(getDebugPanelShortcut())
            }
        } else {
            shortcuts
        }
    }
}
