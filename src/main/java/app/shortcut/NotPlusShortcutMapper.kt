/*
 * Builds the NotPlus card shortcut purely from the common parameters, returning null when they
 * carry no title.
 */
package app.shortcut

import app.graphql.adapters2.DarkShortcutFragment
import app.graphql.adapters2.ShortcutFragment
import app.panel.ErrorsCollector
import com.yandex.plus.home.repository.api.model.panel.PlusCardShortcut
import com.yandex.plus.home.repository.api.model.panel.Shortcut

/**
 * Keeps no state; the injected common-params mapper does all field extraction.
 */
internal class NotPlusShortcutMapper(
    private val commonShortcutMapper: CommonParamsMapper,
) {

    /**
     * Reads no overlay entries itself; everything comes through buildCommonParams with
     * requireTitle set.
     */
    internal fun createNotPlusShortcut(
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

        // A missing title ends the build here, so no NotPlus shortcut is ever made without one.
        if (commonParams.title == null) {
            return null
        }

        // Unlike the RedAlert and StatusAndFamily mappers, this one passes no secondaryAction, so
        // any secondary action in the common params is left out.
        return PlusCardShortcut.NotPlus(
            id = commonParams.id,
            name = commonParams.name,
            title = commonParams.title,
            subtitle = commonParams.subtitle,
            titleTextColor = commonParams.titleTextColor,
            subtitleTextColor = commonParams.subtitleTextColor,
            backgroundColor = commonParams.backgroundColor,
            primaryAction = commonParams.primaryAction,
            isWidthMatchParent = commonParams.isWidthMatchParent
        )
    }

}
