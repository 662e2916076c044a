/*
 * Converts SDK configuration between a stored model, a settings object and a network data model.
 * Stored data passes to settings field by field, network data fills only host sets and web view
 * values, and settings go back to storage with a creation time added. The mapper keeps no state,
 * so its methods may be called in any order.
 */
package sdk.configuration

import settings.SdkConfigurationSettings
import com.yandex.plus.home.datasource.openapi.models.NetworkDataModel
import kotlin.time.Duration

/**
 * Mapper for configuration data transformations.
 */
internal class ConfigurationMapper {
    /**
     * Copies each stored field unchanged, nulls included; createdAt is not carried into the
     * settings.
     */
    fun toSettings(model: LocalSdkConfigurationModel) = SdkConfigurationSettings(
        readyMessageTimeoutMillis = model.readyMessageTimeoutMillis,
        animationDurationMillis = model.animationDurationMillis,
        hostsForOpenInSystem = model.hostsForOpenInSystem,
        allowedHosts = model.allowedHosts,
        jsBridgeAllowedHosts = model.jsBridgeAllowedHosts,
        forbiddenHosts = model.forbiddenHosts,
        webViewHideThreshold = model.webViewHideThreshold,
        webViewDownwardScrollFriction = model.webViewDownwardScrollFriction,
        isPanelDiagnosticEnabled = model.isPanelDiagnosticEnabled
    )

    /**
     * Duplicate hosts collapse through toSet, so a list of a, a, b becomes the set a, b; timeout,
     * animation duration and diagnostic flag stay null.
     */
    fun fromNetwork(networkData: NetworkDataModel): SdkConfigurationSettings {
        return SdkConfigurationSettings(
            readyMessageTimeoutMillis = null,
            animationDurationMillis = null,
            hostsForOpenInSystem = networkData.hostsForOpenInSystem.toSet(),
            allowedHosts = networkData.allowedHosts.toSet(),
            jsBridgeAllowedHosts = networkData.jsBridgeAllowedHosts.toSet(),
            forbiddenHosts = networkData.forbiddenHosts.toSet(),
            webViewHideThreshold = networkData.webViewHideThreshold,
            webViewDownwardScrollFriction = networkData.webViewDownwardScrollFriction,
            isPanelDiagnosticEnabled = null
        )
    }

    /**
     * A null settings gives a model with every configuration field null, yet createdAt is still
     * stored.
     */
    fun toLocalModel(settings: SdkConfigurationSettings?, createdAt: Duration) = LocalSdkConfigurationModel(
        hostsForOpenInSystem = settings?.hostsForOpenInSystem,
        allowedHosts = settings?.allowedHosts,
        jsBridgeAllowedHosts = settings?.jsBridgeAllowedHosts,
        forbiddenHosts = settings?.forbiddenHosts,
        webViewHideThreshold = settings?.webViewHideThreshold,
        webViewDownwardScrollFriction = settings?.webViewDownwardScrollFriction,
        animationDurationMillis = settings?.animationDurationMillis,
        readyMessageTimeoutMillis = settings?.readyMessageTimeoutMillis,
        isPanelDiagnosticEnabled = settings?.isPanelDiagnosticEnabled,
        createdAt = createdAt
    )
}
