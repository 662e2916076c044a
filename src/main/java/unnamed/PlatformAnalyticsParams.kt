/*
 * Wraps the platform's eventValue as a single-entry map under the key platform.
 */
package unnamed

internal class PlatformAnalyticsParams(platform: PayUIEvgenAnalyticsPlatform) {

    val params: Map<String, String> = mapOf(
        "platform" to platform.eventValue
    )
}
