/*
 * Sealed root of setting records with nullable id, name and two flags.
 */
package app.settings

sealed class BaseSettingData(
    open val id: String?,
    open val metricaName: String?,
    open val isEnabled: Boolean,
    open val isLocal: Boolean
)
