/*
 * Same two platforms and values as PayUIEvgenAnalyticsPlatform, as a separate type.
 */
package unnamed

internal enum class PayUIEvgenDiagnosticPlatform(
    val eventValue: String
) {
    Android("android"),
    AndroidTv("android_tv"),
}
