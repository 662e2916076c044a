/*
 * Flags for enabling LBS, Wi-Fi and cell collection modes, plus the interval between LBS updates.
 */
package io.appmetrica.analytics.locationinternal.impl

data class LbsArguments(
    val lbsCollectionEnabled: Boolean,
    val wifiCollectingEnabled: Boolean,
    val wifiConnectedEnabled: Boolean,
    val allCellsCollectingEnabled: Boolean,
    val connectedCellCollectingEnabled: Boolean,
    val cellsAdditionalInfo: Boolean,
    val cellsAdditionalInfoConnectedOnly: Boolean,
    val lbsUpdateTimeInterval: Long,
)
