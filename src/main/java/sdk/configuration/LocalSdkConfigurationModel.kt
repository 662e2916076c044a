package sdk.configuration

import kotlin.time.Duration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Local storage model for SdkConfiguration.
 */
@Serializable
@SerialName("com.yandex.plus.home.graphql.configuration.LocalSdkConfigurationModel")
internal data class LocalSdkConfigurationModel(
    val readyMessageTimeoutMillis: Int?,
    val animationDurationMillis: Int?,
    val hostsForOpenInSystem: Set<String>?,
    val allowedHosts: Set<String>?,
    val jsBridgeAllowedHosts: Set<String>?,
    val forbiddenHosts: Set<String>?,
    val webViewHideThreshold: Int?,
    val webViewDownwardScrollFriction: Int?,
    val isPanelDiagnosticEnabled: Boolean?,
    val createdAt: Duration
)
