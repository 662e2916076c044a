/*
 * Holds a custom status's emoji and text, with an optional icon name and locale map.
 */
package app.statuses

data class CustomStatus(
    val emoji: String,
    val text: String,
    val iconName: String? = null,
    val locales: Map<*, *>? = null
)
