/*
 * Turns shortcut panel events into EvgenAnalytics log calls, and keeps no state beyond the
 * injected evgenAnalytics. A loaded event goes to the loaded log, an aware event to the shown log
 * and a clicked event to the clicked log. All three pass the same ten identity fields. Only the
 * click adds action type, click area and link, which it gets through the two private mappers.
 */
package app.analytics3

import app.panel.shortcut.ClickAnalyticsSink
import app.panel.shortcut.ShortcutEvent
import com.yandex.plus.home.feature.panel.internalapi.analytics.ShortcutClickArea
import com.yandex.plus.home.repository.api.model.panel.ActionType
import unnamed.EvgenAnalytics

class ClickAnalyticsAdapter(
    private val evgenAnalytics: EvgenAnalytics
) : ClickAnalyticsSink {

    /**
     * POPUP maps to Popup and both window types map to Link. Any other ActionType value falls into
     * else and is logged as Modal, so a new action type is silently reported as Modal.
     */
    private fun toEvgenActionType(type: ActionType): EvgenAnalytics.EvgenActionType {
        return when (type) {
            ActionType.POPUP -> EvgenAnalytics.EvgenActionType.Popup
            ActionType.CURRENT_WINDOW, ActionType.NEW_WINDOW -> EvgenAnalytics.EvgenActionType.Link
            else -> EvgenAnalytics.EvgenActionType.Modal
        }
    }

    /**
     * The when expression has no else branch, so it must cover every ShortcutClickArea value;
     * adding one means adding a branch here.
     */
    private fun toEvgenClickArea(area: ShortcutClickArea): EvgenAnalytics.EvgenClickArea {
        return when (area) {
            ShortcutClickArea.Button -> EvgenAnalytics.EvgenClickArea.Button
            ShortcutClickArea.Image -> EvgenAnalytics.EvgenClickArea.Image
            ShortcutClickArea.Shortcut -> EvgenAnalytics.EvgenClickArea.Shortcut
        }
    }

    override fun trackEvent(event: ShortcutEvent) {
        when (event) {
            is ShortcutEvent.LoadedEvent -> {
                // Section fields are logged as folder, childParams as subfolder, and configId and
                // configName as object_id and screenName; the shown and clicked calls reuse this
                // layout.
                evgenAnalytics.logPlusPultShortcutLoaded(
                    blockName = event.shortcutName,
                    shortcutId = event.shortcutId,
                    folderName = event.sectionName,
                    folderId = event.sectionId,
                    subfolderName = event.childParams.sectionName,
                    subfolderShortcutName = event.childParams.shortcutName,
                    subfolderId = event.childParams.sectionId,
                    subfolderShortcutId = event.childParams.shortcutId,
                    object_id = event.configId,
                    screenName = event.configName
                )
            }
            is ShortcutEvent.AwareEvent -> {
                // An AwareEvent is reported through the shown event with exactly the loaded
                // event's fields.
                evgenAnalytics.logPlusPultShortcutShown(
                    blockName = event.shortcutName,
                    shortcutId = event.shortcutId,
                    folderName = event.sectionName,
                    folderId = event.sectionId,
                    subfolderName = event.childParams.sectionName,
                    subfolderShortcutName = event.childParams.shortcutName,
                    subfolderId = event.childParams.sectionId,
                    subfolderShortcutId = event.childParams.shortcutId,
                    object_id = event.configId,
                    screenName = event.configName
                )
            }
            is ShortcutEvent.ClickedEvent -> {
                // Only the click event carries object_type, place and link, with the two enum
                // values converted first.
                evgenAnalytics.logPlusPultShortcutClicked(
                    blockName = event.shortcutName,
                    shortcutId = event.shortcutId,
                    folderName = event.sectionName,
                    folderId = event.sectionId,
                    subfolderName = event.childParams.sectionName,
                    subfolderShortcutName = event.childParams.shortcutName,
                    subfolderId = event.childParams.sectionId,
                    subfolderShortcutId = event.childParams.shortcutId,
                    object_id = event.configId,
                    screenName = event.configName,
                    object_type = toEvgenActionType(event.actionType),
                    place = toEvgenClickArea(event.clickArea),
                    link = event.linkUrl
                )
            }
        }
    }
}
