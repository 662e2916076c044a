/*
 * A setting holding one Boolean value, passing its common fields to the sealed base.
 */
package app.settings

data class BooleanSettingData(
    override val id: String?,
    override val metricaName: String?,
    override val isEnabled: Boolean,
    override val isLocal: Boolean,
    val value: Boolean
) : BaseSettingData(id, metricaName, isEnabled, isLocal)
