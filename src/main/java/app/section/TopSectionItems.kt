/*
 * Holds a named section's uuid and untyped items, with no cursor or filters.
 */
package app.section

data class TopSectionItems(
    val name: String,
    override val uuid: String,
    override val items: kotlin.collections.List<Any>
) : app.section.ItemsSection
