/*
 * Builds a single daily shortcut for a section from its light fragment, pairing each chosen item
 * with its dark-theme counterpart from the optional full section fragment. Both methods scan the
 * section items and group each item's overlays through overlaysMapper. They read the texts of its
 * widgetType overlays to pick the items for each slot, then hand construction to the internal
 * DailyShortcutMapper. When a required slot stays empty, they report it through dailyDiagnostic
 * and return null.
 */
package app.panel2

import app.panel.DailyDiagnostic
import app.panel.ErrorsCollector
import app.shortcut.CommonParamsMapper
import app.shortcut.DailyShortcutMapper
import app.shortcut.GiftProgressMapper
import app.graphql.adapters2.LightSectionFragment
import app.graphql.adapters2.SectionFragment
import app.graphql.adapters2.ShortcutFragment
import com.yandex.plus.home.repository.api.model.panel.Shortcut
import webview.mapper.ActionGroupMapper
import webview.mapper.OverlayPropertyMapper
import webview.mapper.ThemedColorMapper

class DailyShortcutsMapper(
    colorCompatMapper: ThemedColorMapper,
    progressMapper: GiftProgressMapper,
    onTextPropertiesMapper: OverlayPropertyMapper,
    private val overlaysMapper: ActionGroupMapper,
    commonShortcutMapper: CommonParamsMapper,
    private val dailyDiagnostic: DailyDiagnostic,
) {
    /**
     * Built once from the constructor mappers, and given the same overlaysMapper and
     * dailyDiagnostic instances that this class uses for slot scanning and reporting.
     */
    private val shortcutMapper = DailyShortcutMapper(colorCompatMapper, progressMapper, onTextPropertiesMapper, overlaysMapper, commonShortcutMapper, dailyDiagnostic)

    fun mapDailyFull(
        lightSectionFragment: LightSectionFragment,
        sectionFragment: SectionFragment?,
        errorsCollector: ErrorsCollector,
    ): Shortcut? {

        // Dark fragments keyed by id. A null section fragment gives an empty map, so every dark
        // lookup below yields null. With duplicate ids, the later entry wins.
        val darkShortcuts =
            sectionFragment?.shortcuts
                ?.associate { it.darkShortcutFragment.id to it.darkShortcutFragment }
                .orEmpty()

        var big: ShortcutFragment? = null
        var top: ShortcutFragment? = null
        var bottom: ShortcutFragment? = null

        // An item can fill several slots if it carries several widgetType texts, and a later item
        // tagged for a slot replaces an earlier one. Null items leave all three slots null.
        lightSectionFragment.items?.map { it.shortcut }?.forEach { shortcutItem ->
            val overlays = overlaysMapper.groupShortcutsByType(shortcutItem)
            // Keyed by overlay text, so only the set of widget type names is read below.
            val widgetType = overlays["widgetType"].orEmpty().associateBy { it.text }

            if ("dailyBigShortcut" in widgetType.keys) {
                big = shortcutItem
            }

            if ("ralreRixShortcut" in widgetType.keys) {
                top = shortcutItem
            }

            if ("dailyBottomShortcut" in widgetType.keys) {
                bottom = shortcutItem
            }
        }

        // Big takes precedence: if any item is tagged dailyBigShortcut, top and bottom are
        // ignored. Otherwise both top and bottom are needed, so finding a top without a bottom
        // falls to the else branch.
        return when {
            // The !! is required because big is a var captured and modified in the lambda, which
            // Kotlin cannot smart cast. It is non-null here, since nothing reassigns it after the
            // scan.
            big != null ->
                shortcutMapper.createBig(
                    from = "DAILY_FULL",
                    sectionId = lightSectionFragment.id,
                    shortcutItem = big!!,
                    darkShortcutFragment = darkShortcuts[big!!.id],
                    errorsCollector = errorsCollector,
                )

            top != null && bottom != null -> {
                shortcutMapper.createWithBottomPart(
                    from = "DAILY_FULL",
                    sectionId = lightSectionFragment.id,
                    shortcutItem = top!!,
                    darkShortcutFragment = darkShortcuts[top!!.id],
                    shortcutBottomItem = bottom!!,
                    darkShortcutBottomFragment = darkShortcuts[bottom!!.id],
                    errorsCollector = errorsCollector,
                )
            }

            else -> {
                // Each missing part is reported on its own. With top present and bottom absent,
                // only the bottom pattern is reported; with both absent, two reports are made.
                if (top == null) dailyDiagnostic.reportMissingShortcuts(lightSectionFragment.id, "dailyBigShortcut|ralreRixShortcut")
                if (bottom == null) dailyDiagnostic.reportMissingShortcuts(lightSectionFragment.id, "dailyBigShortcut|dailyBottomShortcut")

                null
            }
        }
    }

    fun mapDailyMini(
        lightSectionFragment: LightSectionFragment,
        sectionFragment: SectionFragment?,
        errorsCollector: ErrorsCollector,
    ): Shortcut? {

        val darkShortcuts =
            sectionFragment?.shortcuts
                ?.associate { it.darkShortcutFragment.id to it.darkShortcutFragment }
                .orEmpty()

        var top: ShortcutFragment? = null

        // The last item tagged ralreRixShortcut wins; other widget types are ignored here.
        lightSectionFragment.items?.map { it.shortcut }?.forEach { shortcutItem ->
            val overlays = overlaysMapper.groupShortcutsByType(shortcutItem)
            val widgetType = overlays["widgetType"].orEmpty().associateBy { it.text }

            if ("ralreRixShortcut" in widgetType.keys) {
                top = shortcutItem
            }
        }

        // The diagnostic runs when no item was tagged, and also when createMini itself returns
        // null, because the elvis operator catches either null.
        return top?.let {
            shortcutMapper.createMini(
                from = "DAILY_MINI",
                sectionId = lightSectionFragment.id,
                shortcutItem = top!!,
                darkShortcutFragment = darkShortcuts[top!!.id],
                errorsCollector = errorsCollector,
            )
        } ?: run {
            dailyDiagnostic.reportMissingShortcuts(lightSectionFragment.id, "ralreRixShortcut")
            null
        }
    }
}
