/*
 * An immutable data snapshot of one call: its guid, direction, status, optional start time, mute
 * flag, audio devices and call parameters.
 */
package com.yandex.messaging.internal.authorized.calls

import audio.AudioDevice
import com.yandex.messaging.calls.call.Call
import com.yandex.messaging.internal.entities.message.calls.CallParams
import java.util.Date

data class CallInfo(
    val callGuid: String,
    val direction: Call.Direction,
    val status: Call.Status,
    val startDatetime: Date?,
    val isInputMuted: Boolean,
    val activeAudioDevice: AudioDevice,
    val availableAudioDevices: List<AudioDevice>,
    val params: CallParams
)
