/*
 * Wraps a platform's eventValue in a one-entry map under the platform key.
 */
package unnamed

internal class PlatformParams2(platform: PayEvgenAnalyticsPlatform) {

    val params = mapOf(
        "platform" to platform.eventValue
    )
}
