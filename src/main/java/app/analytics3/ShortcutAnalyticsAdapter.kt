/*
 * Sends daily-widget shortcut tracking to EvgenAnalytics with one log call per sink method.
 * trackShortcutShow, trackShortcutClick, trackShortcutsShow and trackShortcutsClick go to the
 * top-clicked, bottom-clicked, loaded and shown events. Each call converts id through
 * parseIdOrDefault and substitutes an empty map for null params. The single-shortcut methods pass
 * one id string, the plural ones the whole list.
 */
package app.analytics3

import app.panel.shortcut.ShortcutAnalyticsSink
import unnamed.EvgenAnalytics

class ShortcutAnalyticsAdapter(
    private val evgenAnalytics: EvgenAnalytics
) : ShortcutAnalyticsSink {

    /**
     * Null, non-numeric or out-of-Int-range ids become -1; for example "7" gives 7, while "abc",
     * "99999999999" and null give -1.
     */
    private fun parseIdOrDefault(id: String?): Int {
        return id?.toIntOrNull() ?: -1
    }

    override fun trackShortcutShow(id: String?, analyticsParams: Map<String, Any>?, shortcutId: String) {
        evgenAnalytics.logPlusPultDailyWidgetTopClicked(
            sectionId = parseIdOrDefault(id),
            sectionName = analyticsParams ?: emptyMap(),
            shortcutName = shortcutId
        )
    }

    override fun trackShortcutClick(id: String?, analyticsParams: Map<String, Any>?, shortcutId: String) {
        evgenAnalytics.logPlusPultDailyWidgetBottomClicked(
            sectionId = parseIdOrDefault(id),
            sectionName = analyticsParams ?: emptyMap(),
            shortcutName = shortcutId
        )
    }

    override fun trackShortcutsShow(id: String?, analyticsParams: Map<String, Any>?, shortcutIds: List<String>) {
        evgenAnalytics.logPlusPultDailyWidgetLoaded(
            sectionId = parseIdOrDefault(id),
            sectionName = analyticsParams ?: emptyMap(),
            shortcutName = shortcutIds
        )
    }

    override fun trackShortcutsClick(id: String?, analyticsParams: Map<String, Any>?, shortcutIds: List<String>) {
        evgenAnalytics.logPlusPultDailyWidgetShown(
            sectionId = parseIdOrDefault(id),
            sectionName = analyticsParams ?: emptyMap(),
            shortcutName = shortcutIds
        )
    }
}
