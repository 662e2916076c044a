/*
 * Converts device and camera override settings to and from JSON. Serialization nests a FLASH_LIGHT
 * object and an optional FRAME_RATE_RANGE object in each camera object, and places each camera
 * under FRONT_CAMERA and BACK_CAMERA. Parsing reads the same keys. It is lenient: a missing or
 * wrongly typed field becomes null or a default-constructed config rather than an error.
 */
package com.yandex.eye.core.device

import android.util.Range
import org.json.JSONException
import org.json.JSONObject

object OverrideConfigJsonAdapter {
    private const val BACK_CAMERA_CONFIG = "BACK_CAMERA"
    private const val FRONT_CAMERA_CONFIG = "FRONT_CAMERA"
    private const val FLASH_LIGHT = "FLASH_LIGHT"
    private const val IS_ENABLED_EDITOR = "ENABLED_EDITOR"
    private const val IS_ENABLED = "ENABLED"
    private const val IS_FLASH_ENABLED = "FLASH_ENABLED"
    private const val IS_AUTO_FLASH_ENABLED = "AUTO_FLASH_ENABLED"
    private const val FRAME_RATE_RANGE = "FRAME_RATE_RANGE"
    private const val FRAME_RATE_RANGE_MIN = "FRAME_RATE_RANGE_MIN"
    private const val FRAME_RATE_RANGE_MAX = "FRAME_RATE_RANGE_MAX"

    @Throws(JSONException::class)
    private fun flashConfigToJson(flashConfig: FlashConfig): JSONObject = JSONObject().apply {
        put(IS_FLASH_ENABLED, flashConfig.isFlashEnabled)
        put(IS_AUTO_FLASH_ENABLED, flashConfig.isAutoFlashEnabled)
    }

    @Throws(JSONException::class)
    private fun frameRateRangeToJson(frameRateRange: Range<Int>?) = frameRateRange?.let {
        JSONObject().apply {
            put(FRAME_RATE_RANGE_MIN, it.lower)
            put(FRAME_RATE_RANGE_MAX, it.upper)
        }
    }

    @Throws(JSONException::class)
    fun cameraToJson(cameraConfig: CameraConfig): JSONObject = JSONObject().apply {
        put(IS_ENABLED, cameraConfig.isEnabled)
        put(FLASH_LIGHT, flashConfigToJson(cameraConfig.flashConfig))
        // JSONObject.put with a null value removes the key, so a null range leaves
        // FRAME_RATE_RANGE out of the output.
        put(FRAME_RATE_RANGE, frameRateRangeToJson(cameraConfig.frameRateRange))
    }

    @Throws(JSONException::class)
    fun deviceToJson(deviceConfig: DeviceConfig): JSONObject = JSONObject().apply {
        put(IS_ENABLED_EDITOR, deviceConfig.isEnabledEditor)
        put(FRONT_CAMERA_CONFIG, cameraToJson(deviceConfig.frontCameraConfig))
        put(BACK_CAMERA_CONFIG, cameraToJson(deviceConfig.backCameraConfig))
    }

    /**
     * An absent key, or one holding a non-object, yields a default CameraConfig, so a device JSON
     * with only one camera still parses.
     */
    private fun parseNamedCamera(json: JSONObject, name: String): CameraConfig = json
        .optJSONObject(name)
        ?.let { parseCamera(it) }
        ?: CameraConfig()

    private fun parseNamedFlashConfig(json: JSONObject, name: String): FlashConfig = json
        .optJSONObject(name)
        ?.let { parseFlashConfig(it) }
        ?: FlashConfig()

    fun parseCamera(json: JSONObject) = CameraConfig(
        isEnabled = json.opt(IS_ENABLED) as? Boolean,
        flashConfig = parseNamedFlashConfig(json, FLASH_LIGHT),
        frameRateRange = json.optJSONObject(FRAME_RATE_RANGE)?.let { parseFrameRateRange(it) }
    )

    fun parseDevice(json: JSONObject) = DeviceConfig(
        isEnabledEditor = json.opt(IS_ENABLED_EDITOR) as? Boolean,
        backCameraConfig = parseNamedCamera(json, BACK_CAMERA_CONFIG),
        frontCameraConfig = parseNamedCamera(json, FRONT_CAMERA_CONFIG)
    )

    private fun parseFlashConfig(json: JSONObject) = FlashConfig(
        isFlashEnabled = json.opt(IS_FLASH_ENABLED) as? Boolean,
        isAutoFlashEnabled = json.opt(IS_AUTO_FLASH_ENABLED) as? Boolean
    )

    /**
     * Both bounds default to -1 when absent or not convertible to an int, and both must be
     * non-negative. FRAME_RATE_RANGE_MIN 15 with FRAME_RATE_RANGE_MAX 30 gives Range(15, 30),
     * while a missing max gives null. android.util.Range rejects a lower bound above the upper
     * one, so a min of 30 with a max of 15 throws.
     */
    private fun parseFrameRateRange(json: JSONObject) = json.optInt(FRAME_RATE_RANGE_MIN, -1)
        .let { min ->
            json.optInt(FRAME_RATE_RANGE_MAX, -1)
                .takeIf { min >= 0 && it >= 0 }
                ?.let { max -> Range(min, max) }
        }
}
