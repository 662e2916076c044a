/*
 * Builds a new empty showcase with the default filters, a fresh random uuid, no items, children or
 * parents, and the item cursor at Cursor2.Start; @JvmStatic lets Java call it statically.
 */
package items

import contentfilter.defaultFilters
import sync.progress2.Cursor2
import app.showcase.Showcase
import app.showcase.ShowcaseItems
import app.util6.randomUuid

object BookFactory {
    @JvmStatic
    fun create(
        name: String = "Проза",
    ): Showcase {
        return Showcase(
            filters = defaultFilters(),
            name = name,
            uuid = randomUuid(),
            showcaseItems = ShowcaseItems(
                order = emptyList(),
                cursor = Cursor2.Start,
            ),
            children = emptyList(),
            parents = emptyList()
        )
    }
}
