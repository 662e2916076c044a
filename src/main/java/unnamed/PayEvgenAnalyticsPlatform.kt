/*
 * Maps each platform constant to the lowercase string it reports.
 */
package unnamed

enum class PayEvgenAnalyticsPlatform(
    val eventValue: String
) {

    Android("android"),
    AndroidTv("android_tv")
}
