/*
 * Holds optional SDK settings: timing values in milliseconds, several host sets, WebView tuning
 * and a diagnostic flag, each of which may be null.
 */
package app.sdk.config

data class SdkConfiguration(
    val readyMessageTimeoutMillis: Int?,
    val animationDurationMillis: Int?,
    val hostsForOpenInSystem: Set<String>?,
    val allowedHosts: Set<String>?,
    val jsBridgeAllowedHosts: Set<String>?,
    val forbiddenHosts: Set<String>?,
    val webViewHideThreshold: Int?,
    val webViewDownwardScrollFriction: Int?,
    val isPanelDiagnosticEnabled: Boolean?,
)
