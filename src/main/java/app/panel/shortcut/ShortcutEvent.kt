/*
 * Defines three shortcut events, Aware, Loaded and Clicked, and a companion factory that builds
 * each one from a Panel, Section and Shortcut. Every event copies the panel's config id and name,
 * the section's id and name, and the shortcut's id and name. Clicked also takes the action type
 * and URL from a ShortcutAction and the click area as passed. A null childParams becomes the
 * shared all -1 default, so no event holds null params.
 */
package app.panel.shortcut

import com.yandex.plus.home.feature.panel.internalapi.analytics.ShortcutClickArea
import com.yandex.plus.home.repository.api.model.panel.ActionType
import com.yandex.plus.home.repository.api.model.panel.Section
import com.yandex.plus.home.repository.api.model.panel.Shortcut
import com.yandex.plus.home.repository.api.model.panel.ShortcutAction
import panel.Panel

/**
 * Sealed, so a when over ShortcutEvent can cover Aware, Loaded and Clicked without an else branch.
 */
internal sealed interface ShortcutEvent {

    /**
     * Aware and Loaded have identical fields, so consumers can tell them apart only by their
     * class.
     */
    data class Aware(
        val configId: String,
        val configName: String,
        val sectionId: String,
        val sectionName: String,
        val shortcutId: String,
        val shortcutName: String,
        val childParams: PanelChainChildParams
    ) : ShortcutEvent

    data class Loaded(
        val configId: String,
        val configName: String,
        val sectionId: String,
        val sectionName: String,
        val shortcutId: String,
        val shortcutName: String,
        val childParams: PanelChainChildParams
    ) : ShortcutEvent

    /**
     * Adds action type, click area and link URL to the seven fields it shares with Aware and
     * Loaded.
     */
    data class Clicked(
        val configId: String,
        val configName: String,
        val sectionId: String,
        val sectionName: String,
        val shortcutId: String,
        val shortcutName: String,
        val childParams: PanelChainChildParams,
        val actionType: ActionType,
        val clickArea: ShortcutClickArea,
        val linkUrl: String
    ) : ShortcutEvent

    /**
     * Because the companion is named, callers can write either ShortcutEvent.createAwareEvent(...)
     * or ShortcutEvent.ShortcutEventFactory.createAwareEvent(...).
     */
    companion object ShortcutEventFactory {

        fun createAwareEvent(
            panel: Panel,
            section: Section,
            shortcut: Shortcut,
            childParams: PanelChainChildParams?
        ): Aware {
            // If the caller passes null, childParams gets PanelChainChildParams.default, so all
            // four fields are -1.
            return Aware(
                configId = panel.configId,
                configName = panel.configName,
                sectionId = section.id,
                sectionName = section.name,
                shortcutId = shortcut.id,
                shortcutName = shortcut.name,
                childParams = childParams ?: PanelChainChildParams.default
            )
        }

        fun createLoadedEvent(
            panel: Panel,
            section: Section,
            shortcut: Shortcut,
            childParams: PanelChainChildParams?
        ): Loaded {
            return Loaded(
                configId = panel.configId,
                configName = panel.configName,
                sectionId = section.id,
                sectionName = section.name,
                shortcutId = shortcut.id,
                shortcutName = shortcut.name,
                childParams = childParams ?: PanelChainChildParams.default
            )
        }

        fun createClickedEvent(
            panel: Panel,
            section: Section,
            shortcut: Shortcut,
            childParams: PanelChainChildParams?,
            action: ShortcutAction,
            clickArea: ShortcutClickArea
        ): Clicked {
            // Only this factory reads a ShortcutAction. Its url is stored as linkUrl without
            // change.
            return Clicked(
                configId = panel.configId,
                configName = panel.configName,
                sectionId = section.id,
                sectionName = section.name,
                shortcutId = shortcut.id,
                shortcutName = shortcut.name,
                childParams = childParams ?: PanelChainChildParams.default,
                actionType = action.actionType,
                clickArea = clickArea,
                linkUrl = action.url
            )
        }

    }

}
