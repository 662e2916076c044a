/*
 * Wraps the diagnostic platform's eventValue in a one-entry map under the key platform.
 */
package unnamed

internal class PlatformEventParams(platform: PayEvgenDiagnosticPlatform) {
    val params = mapOf(
        "platform" to platform.eventValue
    )
}
