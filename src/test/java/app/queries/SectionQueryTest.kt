/*
 * Parses a canned RatingSection response offline. It checks that only the rating snippet fragment
 * is filled, while the simple, shelves and series section fragments stay null, because each is
 * chosen by __typename.
 */
package app.queries

import app.graphql.input.SectionParamsInput
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SectionQueryTest {

    @Test
    fun ratingSectionFillsOnlyItsFragment() {
        val json = """{"data":{"section":{"__typename":"RatingSection",""" +
            """"items":{"cursor":"next","page":[]},"name":"Top","uuid":"s1"}}}"""

        // section is non-null in the generated data, so no !! is needed there, unlike the nullable
        // fragment accessors below.
        val section = SectionQuery(SectionParamsInput(contentFilter = emptyList(), uuid = "s1"), "")
            .parseJsonResponse(json).dataAssertNoErrors.section

        assertEquals("RatingSection", section.__typename)
        assertEquals("next", section.snippetRatingSectionFragment!!.items.cursor)
        assertNull(section.snippetSimpleSectionFragment)
        assertNull(section.shelvesSectionFragment)
        assertNull(section.seriesSectionFragment)
    }
}
