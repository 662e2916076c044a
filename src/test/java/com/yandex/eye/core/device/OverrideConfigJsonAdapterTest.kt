/*
 * Checks OverrideConfigJsonAdapter in both directions. A DeviceConfig written with deviceToJson
 * and parsed back with parseDevice must equal the original. JSON that omits sections or gives a
 * negative frame-rate minimum must parse to the default DeviceConfig.
 */
package com.yandex.eye.core.device

import android.util.Range
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OverrideConfigJsonAdapterTest {

    @Test
    fun aDeviceConfigReadsBackAsWritten() {
        val config = DeviceConfig(
            isEnabledEditor = true,
            frontCameraConfig = CameraConfig(isEnabled = false),
            backCameraConfig = CameraConfig(
                isEnabled = true,
                flashConfig = FlashConfig(isFlashEnabled = true, isAutoFlashEnabled = false),
                frameRateRange = Range(15, 30),
            ),
        )

        // Turning the JSON into text and parsing it again makes the check go through serialized
        // JSON rather than the same object tree.
        val json = JSONObject(OverrideConfigJsonAdapter.deviceToJson(config).toString())

        assertEquals(config, OverrideConfigJsonAdapter.parseDevice(json))
    }

    @Test
    fun missingSectionsAndNegativeFrameRatesGiveDefaults() {
        // Only BACK_CAMERA is present and its range minimum is -1, yet the whole result must equal
        // DeviceConfig().
        val json = JSONObject("""{"BACK_CAMERA":{"FRAME_RATE_RANGE":{"FRAME_RATE_RANGE_MIN":-1,"FRAME_RATE_RANGE_MAX":30}}}""")

        assertEquals(DeviceConfig(), OverrideConfigJsonAdapter.parseDevice(json))
    }
}
