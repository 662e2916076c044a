/*
 * Each platform constant carries the fixed string reported as its eventValue.
 */
package unnamed

public enum class PayEvgenDiagnosticPlatform(public val eventValue: String) {
    Android("android"),
    AndroidTv("android_tv"),
}
