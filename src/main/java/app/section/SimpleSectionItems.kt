/*
 * Holds a named, identified section with its untyped items, paging cursor and content filters.
 */
package app.section

data class SimpleSectionItems(
    override val name: String,
    override val uuid: String,
    override val items: kotlin.collections.List<Any>,
    override val cursor: sync.progress2.Cursor2,
    override val filters: ContentFilters,
) : app.section.SectionItems
