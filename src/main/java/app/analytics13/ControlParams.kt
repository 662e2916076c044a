/*
 * Bundles a control's name, its screen's analytics parameters and an optional object type and id.
 */
package app.analytics13

import analytics.AnalyticsParams

data class ControlParams(
    /**
     * [AnalyticsParams] текущего экрана.
     */
    val screenParams: AnalyticsParams?,
    /**
     * Имя контрола.
     */
    val controlName: String,
    val objectType: String?,
    val objectId: String?,
)
