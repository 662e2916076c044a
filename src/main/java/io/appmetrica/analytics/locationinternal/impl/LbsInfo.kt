/*
 * Pairs an optional Wi-Fi list with an optional list of cell descriptions.
 */
package io.appmetrica.analytics.locationinternal.impl

data class LbsInfo(
    val wifi: List<*>?,
    val cells: List<CellDescription>?,
)
