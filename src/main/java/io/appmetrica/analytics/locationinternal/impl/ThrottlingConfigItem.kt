/*
 * Holds a refresh period and a refresh event count for one throttling target.
 */
package io.appmetrica.analytics.locationinternal.impl

data class ThrottlingConfigItem(
    val refreshPeriod: Long,
    val refreshEventCount: Int,
)
