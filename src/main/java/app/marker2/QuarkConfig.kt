/*
 * Top-level configuration that bundles paths, device identity, platform and app version, Alice
 * settings and log level; the remaining fields have defaults, with language defaulting to Russian.
 */
package app.marker2

import device.DeviceId
import app.logging.level.LogLevel2
import app.wrappers.ResultProvider
import com.yandex.quark.configuration.Language

/**
 * An omitted cookieProvider comes from calling ResultProvider.DEFAULT.provide() at each
 * construction.
 */
data class QuarkConfig(
    val paths: Paths,
    val deviceId: DeviceId,
    val platformName: String,
    val appVersion: String,
    val aliceConfig: AliceConfig,
    val logLevel: LogLevel2,
    val language: Language = Language.Russian,
    val waitForAuthToRegister: Boolean = false,
    val hostConfig: HostConfig = HostConfig(),
    val readAssetsDirectly: Boolean = true,
    val enableManualStreamingCompletion: Boolean = true,
    val prepareSpotterModels: Boolean = true,
    val cookieProvider: ResultProvider = ResultProvider.DEFAULT.provide(),
)
