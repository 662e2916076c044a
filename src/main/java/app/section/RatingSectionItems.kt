/*
 * Named, cursor-paged section of items with optional content filters, which default to none.
 */
package app.section

import sync.progress2.Cursor2

data class RatingSectionItems(
    override val name: String,
    override val uuid: String,
    override val items: List<Any>,
    override val cursor: Cursor2,
    override val filters: ContentFilters? = null
) : SectionItems
