/*
 * Checks that creating ContentFilters from an empty list of types yields no available filters and
 * a null selection.
 */
package app.section

import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ContentFiltersTest {

    @Test
    fun noAvailableTypesGiveNoFiltersAndNoSelection() {
        val filters = ContentFilters.create(filtersType = emptyList())

        assertTrue(filters.availableFilters.isEmpty())
        assertNull(filters.selectedFilter)
    }
}
