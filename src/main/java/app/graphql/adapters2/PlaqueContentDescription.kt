/*
 * Holds four optional description fields, each of which may be null.
 */
package app.graphql.adapters2

data class PlaqueContentDescription(
    val text: String?,
    val templates: List<String>?,
    val actionText: String?,
    val accessibilityEnabled: Boolean?,
)
