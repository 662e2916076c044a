/*
 * Immutable internal configuration that createQuarkConfig assembles from a QuarkConfig, nesting
 * PathsInternal and AliceConfigInternal alongside device, logging, language and feature flags.
 */
package config

import android.os.Build
import app.logging.level.LogLevel2
import app.marker2.HostConfig
import com.yandex.quark.configuration.Language
import device.DeviceId

data class QuarkConfigInternal(
    val paths: PathsInternal,
    val deviceId: DeviceId,
    val platformName: String,
    val appVersion: String,
    val aliceConfig: AliceConfigInternal,
    val logLevel: LogLevel2,
    val language: Language,
    val additionalConfigPlaceholders: Map<String, String>,
    val useCustomAuthentication: Boolean,
    val downloadSounds: Boolean,
    val hardwareRevision: String?,
    val enableSoundLogger: Boolean,
    val waitForAuthToRegister: Boolean,
    val hostConfig: HostConfig,
    val deviceManufacturer: String?,
    val deviceFirmwareVersion: String?,
    val enableManualStreamingCompletion: Boolean,
    val cookie: String?,
) {
    /**
     * Read from Build.VERSION.RELEASE when each instance is built, with an empty string if null;
     * as a body property it is left out of equals, hashCode, toString and copy.
     */
    val osVersion = Build.VERSION.RELEASE ?: ""
}
