/*
 * Switches throttling on or off and keeps separate cell and Wi-Fi settings.
 */
package io.appmetrica.analytics.locationinternal.impl

data class ThrottlingConfig(
    val enabled: Boolean,
    val cellConfig: ThrottlingConfigItem,
    val wifiConfig: ThrottlingConfigItem,
)
