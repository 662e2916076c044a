/*
 * Converts between configuration types: createQuarkConfig turns a QuarkConfig plus QuarkDirs and
 * optional flags into a QuarkConfigInternal, using toAliceConfig for the nested Alice part, and
 * createSdkConfig then derives a CommonQuarkConfig from that result.
 */
package config

import app.listeners.CommonQuarkConfig
import app.marker2.AliceConfig
import app.configuration.QuarkConfig
import app.quark.QuarkDirs
import identity.Uuid

/**
 * A blank uuid, whether empty or only whitespace, becomes Uuid.Default, and any other value is
 * wrapped as Uuid.Custom, so "abc" gives Uuid.Custom("abc") and " " gives Uuid.Default; appSdk is
 * a fixed literal rather than a config value.
 */
fun QuarkConfigInternal.createSdkConfig(): CommonQuarkConfig {
    return CommonQuarkConfig(
        appId = aliceConfig.appId,
        appPlatform = platformName,
        appVersion = appVersion,
        appSdk = "1.142.0",
        uuid = aliceConfig.uuid
            .takeUnless(String::isBlank)
            ?.let(Uuid::Custom)
            ?: Uuid.Default,
        deviceId = deviceId,
    )
}

/**
 * Copies field by field, and spotterEnabled is the only field renamed, becoming enableSpotters.
 */
fun AliceConfig.toAliceConfig(): AliceConfigInternal {
    return AliceConfigInternal(
        appId = appId,
        speechkitApiKey = speechkitApiKey,
        enableSpotters = spotterEnabled,
        uuid = uuid,
        responseMode = responseMode,
        vocalizerEnabled = vocalizerEnabled,
        requireAuthorization = requireAuthorization,
        requireMetricaUuid = requireMetricaUuid,
        defaultDialogContext = defaultDialogContext,
    )
}

/**
 * cookieProvider.load() runs once on each call, so the returned config holds the cookie as it was
 * when built.
 */
fun QuarkConfig.createQuarkConfig(
    quarkDirs: QuarkDirs,
    additionalConfigPlaceholders: Map<String, String> = emptyMap(),
    useCustomAuthentication: Boolean = false,
    downloadSounds: Boolean = false,
    hardwareRevision: String? = null,
    dataDirectoryPath: String? = null,
    enableSoundLogger: Boolean = false,
    deviceManufacturer: String? = null,
    deviceFirmwareVersion: String? = null,
): QuarkConfigInternal {
    // The loaded cookie is passed on to the internal config.
    val cookie = cookieProvider.load()
    // Paths derive from paths.baseDirectory: with base "/b", working is "/b/workdir", system is
    // "/b/system", and data is "/b" unless dataDirectoryPath is given; configPath comes from
    // quarkDirs instead, and deviceId is adapted through forPlatform with the same platformName.
    return QuarkConfigInternal(
        paths = PathsInternal(
            filesDirectoryPath = paths.baseDirectory,
            workingDirectoryPath = "${paths.baseDirectory}/workdir",
            dataDirectoryPath = dataDirectoryPath ?: paths.baseDirectory,
            systemDirectoryPath = "${paths.baseDirectory}/system",
            temporaryDirectoryPath = paths.temporaryDirectory,
            configPath = quarkDirs.directory.absolutePath,
        ),
        deviceId = deviceId.forPlatform(platformName),
        platformName = platformName,
        appVersion = appVersion,
        aliceConfig = aliceConfig.toAliceConfig(),
        logLevel = logLevel,
        language = language,
        additionalConfigPlaceholders = additionalConfigPlaceholders,
        useCustomAuthentication = useCustomAuthentication,
        downloadSounds = downloadSounds,
        hardwareRevision = hardwareRevision,
        enableSoundLogger = enableSoundLogger,
        waitForAuthToRegister = waitForAuthToRegister,
        hostConfig = hostConfig,
        deviceManufacturer = deviceManufacturer,
        deviceFirmwareVersion = deviceFirmwareVersion,
        enableManualStreamingCompletion = enableManualStreamingCompletion,
        cookie = cookie,
    )
}
