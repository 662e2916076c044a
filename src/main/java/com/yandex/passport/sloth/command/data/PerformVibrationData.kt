/*
 * Carries a vibration command's payload as two required JSON lists: Long pattern values and Int
 * amplitude values.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PerformVibrationData(
    @SerialName("vibration_pattern")
    val vibrationPattern: List<Long>,
    @SerialName("vibration_amplitude")
    val vibrationAmplitude: List<Int>
)
