/*
 * Heading text for a slider entry, where only the title is required.
 */
package app.account4

public data class DsAccountSliderHeading(
    val title: String,
    val description: String?,
    val status: String?
)
