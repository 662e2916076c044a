/*
 * Builds a map of RTC debug options from experiment config. Each option is added under its flag's
 * key only when its paired enabled flag is true, so an empty map means no override is switched on.
 * Integer and long options use the matching typed getter. Audio stream constraints arrive as text
 * with one whitespace-separated name and value per line; they are rewritten into a JSON object
 * wrapped in an "optional" array and parsed with Moshi into a generic value before being stored.
 */
package com.yandex.messaging.internal.authorized.chat.calls

import android.util.Log
import com.squareup.moshi.Moshi
import com.yandex.messaging.calls.RtcDebugFlags
import experiments.ExperimentConfig
import java.io.IOException
import javax.inject.Inject

class DebugOptionsFactory @Inject constructor(
    private val config: ExperimentConfig,
    private val moshi: Moshi
) {

    fun createDebugOptions(): Map<String, Any> {
        val options = HashMap<String, Any>(0)
        if (config.getBooleanValue(RtcDebugFlags.recordEnabledFlag)) {
            options[RtcDebugFlags.recordFlag.key] = config.getBooleanValue(RtcDebugFlags.recordFlag)
        }
        if (config.getBooleanValue(RtcDebugFlags.iceTransportPolicyEnabledFlag)) {
            options[RtcDebugFlags.iceTransportPolicy.key] =
                config.getIntValue(RtcDebugFlags.iceTransportPolicy)
        }
        if (config.getBooleanValue(RtcDebugFlags.iceServersTtlEnabledFlag)) {
            options[RtcDebugFlags.iceServersTtl.key] = config.getLongValue(RtcDebugFlags.iceServersTtl)
        }
        if (config.getBooleanValue(RtcDebugFlags.gatheringPolicyEnabledFlag)) {
            options[RtcDebugFlags.gatheringPolicy.key] =
                config.getIntValue(RtcDebugFlags.gatheringPolicy)
        }
        if (config.getBooleanValue(RtcDebugFlags.sdpSemanticsEnabledFlag)) {
            options[RtcDebugFlags.sdpSemantics.key] =
                config.getIntValue(RtcDebugFlags.sdpSemantics)
        }
        if (config.getBooleanValue(RtcDebugFlags.videoWidthEnabledFlag)) {
            options[RtcDebugFlags.videoWidth.key] = config.getLongValue(RtcDebugFlags.videoWidth)
        }
        if (config.getBooleanValue(RtcDebugFlags.videoHeightEnabledFlag)) {
            options[RtcDebugFlags.videoHeight.key] = config.getLongValue(RtcDebugFlags.videoHeight)
        }
        if (config.getBooleanValue(RtcDebugFlags.videoFrameRateEnabledFlag)) {
            options[RtcDebugFlags.videoFrameRate.key] =
                config.getLongValue(RtcDebugFlags.videoFrameRate)
        }

        if (config.getBooleanValue(RtcDebugFlags.audioConstraintsEnabledFlag)) {
            val nameValue: String = config.getStringValue(RtcDebugFlags.audioStreamConstraints)
            // In a nice format:
            // googEchoCancellation true
            // googExperimentalEchoCancellation true
            // googAutoGainControl true
            // googExperimentalAutoGainControl true
            // googNoiseSuppression true
            // googExperimentalNoiseSuppression true
            // googBeamforming true
            // googHighpassFilter true
            // googNoiseSuppression2 true
            // googEchoCancellation2 true
            // googAutoGainControl2 true
            // googDucking true
            // googTypingNoiseDetection true
            // googAudioMirroring false
            val sb = StringBuilder()
            //noinspection HardCodedStringLiteral
            sb.append("{\n")
                .append("\"optional\":\n")
                .append("[\n{\n")
            // first puts commas only between entries, so the assembled text stays valid JSON.
            var first = true
            // Each line is split on runs of whitespace and empty tokens are dropped; lines with
            // fewer than two tokens are skipped, and tokens after the second are ignored. Names
            // are quoted but values are copied raw, so "googAudioMirroring false" becomes
            // "googAudioMirroring": false, a JSON boolean, and a value that is not a JSON literal
            // makes parsing fail.
            for (line in nameValue.split("\n")) {
                val pair = line.split("\\s+".toRegex(), 0)
                    .filterNot { it.isEmpty() }
                if (pair.size < 2) continue
                if (first)
                    first = false
                else
                    sb.append(",\n")
                //noinspection HardCodedStringLiteral
                sb.append("\"").append(pair[0]).append("\": ").append(pair[1])
            }
            // With no usable lines the text still parses, as an optional array holding one empty
            // object.
            sb.append("\n}\n]").append("}")
            // If the built text does not parse, the IOException is logged and the audio
            // constraints key is left out, while the other options are still returned.
            try {
                val constraints = moshi.adapter(Any::class.java).fromJson(sb.toString())
                options[RtcDebugFlags.audioStreamConstraints.key] = constraints!!
            } catch (e: IOException) {
                Log.e("DebugOptionsFactory", "audio constraint format violation", e)
            }
        }
        return options
    }
}
