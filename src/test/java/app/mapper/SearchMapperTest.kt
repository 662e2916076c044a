/*
 * Checks SearchMapper in both directions: toTypes turns a search filter into the server types it
 * asks for, toSearchFilter maps a server type back to a filter or to null, and toCorrection turns
 * the server's misspell info plus the user's query into a correction to show, or null.
 */
package app.mapper

import app.queries.SearchQuery
import com.lanvivan.core.model.search.SearchFilter
import com.lanvivan.graphql.schema.type.CorrectionType
import com.lanvivan.graphql.schema.type.Type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The search tab's filters as the server's types, and the misspelling it reports. */
class SearchMapperTest {

    @Test
    fun eachFilterAsksForItsKindsAndEachKindHasItsTab() {
        // ALL asks for an empty list of types rather than naming every kind.
        assertEquals(emptyList<Type>(), SearchMapper.toTypes(SearchFilter.ALL))
        // assertEquals on lists makes the order of the four book kinds part of the rule.
        assertEquals(listOf(Type.TEXTBOOK, Type.AUDIOBOOK, Type.COMICBOOK, Type.SERIAL), SearchMapper.toTypes(SearchFilter.ALL_BOOKS))
        // A one-kind filter asks for exactly the kind whose tab it is.
        for (filter in SearchFilter.entries - SearchFilter.ALL - SearchFilter.ALL_BOOKS) {
            // single() throws unless the filter maps to exactly one type, so a one-kind filter
            // with zero or several types fails here too.
            val type = SearchMapper.toTypes(filter).single()
            assertEquals(filter.name, filter, SearchMapper.toSearchFilter(type))
        }
        // TOP, TOPIC and the unknown fallback have no tab, so they map to null.
        assertNull(SearchMapper.toSearchFilter(Type.TOP))
        assertNull(SearchMapper.toSearchFilter(Type.TOPIC))
        assertNull(SearchMapper.toSearchFilter(Type.UNKNOWN__))
    }

    @Test
    fun aCorrectionIsShownOnlyWithTextAndAReplacedQueryShowsTheOriginal() {
        // Null or empty correction text yields no correction, whatever the correction type.
        assertNull(SearchMapper.toCorrection(SearchQuery.Misspell(null, CorrectionType.REPLACE), "tydes"))
        assertNull(SearchMapper.toCorrection(SearchQuery.Misspell("", CorrectionType.MIXIN), "tydes"))

        // A REPLACE correction is marked replaced and displays the user's own query "tydes"; a
        // MIXIN one is not and displays the suggestion "tides".
        val replaced = SearchMapper.toCorrection(SearchQuery.Misspell("tides", CorrectionType.REPLACE), "tydes")!!
        assertTrue(replaced.isReplaced)
        assertEquals("tydes", replaced.displayText)
        val suggested = SearchMapper.toCorrection(SearchQuery.Misspell("tides", CorrectionType.MIXIN), "tydes")!!
        assertFalse(suggested.isReplaced)
        assertEquals("tides", suggested.displayText)
    }
}
