/*
 * Carries a metrics event identifier and string parameters, read from the JSON key parameters.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SendMetricsData(
    val identifier: String,
    @SerialName("parameters") val params: Map<String, String>
)
