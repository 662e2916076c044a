/*
 * Holds time-to-live values for cached surrounding cell and Wi-Fi data.
 */
package io.appmetrica.analytics.locationinternal.impl

data class CacheControl(
    val cellsAroundTtl: Long,
    val wifiAroundTtl: Long,
)
