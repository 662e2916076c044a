/*
 * Lists two platforms, each carrying the lowercase string stored in eventValue.
 */
package unnamed

internal enum class PayUIEvgenAnalyticsPlatform(
    val eventValue: String
) {
    Android("android"),
    AndroidTv("android_tv")
}
