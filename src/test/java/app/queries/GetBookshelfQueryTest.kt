/*
 * Parses two canned bookshelf responses offline: one where the shelf is unavailable because of its
 * age restriction, and one where the shelf is absent. The union-typed state is resolved by its
 * __typename, so only the matching inline fragment accessor is filled.
 */
package app.queries

import com.apollographql.apollo3.api.parseJsonResponse
import com.lanvivan.graphql.schema.type.UgcUnavailabilityReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GetBookshelfQueryTest {

    @Test
    fun unavailableBookshelfKeepsItsAgeRestrictionAndReason() {
        val json = """{"data":{"bookshelf":{"availability":{"ageRestriction":{"name":"18+","value":18},""" +
            """"state":{"__typename":"UgcUnavailable","reason":"AGE_RESTRICTED"}}}}}"""

        val availability = GetBookshelfQuery("shelf-1").parseJsonResponse(json).dataAssertNoErrors.bookshelf!!.availability

        assertEquals(18, availability.ageRestriction!!.value)
        assertEquals("UgcUnavailable", availability.state.__typename)
        // The reason string maps onto the generated UgcUnavailabilityReason enum, and
        // onUgcAvailable stays null because __typename names the other branch.
        assertEquals(UgcUnavailabilityReason.AGE_RESTRICTED, availability.state.onUgcUnavailable!!.reason)
        assertNull(availability.state.onUgcAvailable)
    }

    @Test
    fun missingBookshelfIsNull() {
        // A null bookshelf is valid data rather than an error, so dataAssertNoErrors still
        // succeeds and only the field is null.
        val data = GetBookshelfQuery("shelf-2").parseJsonResponse("""{"data":{"bookshelf":null}}""").dataAssertNoErrors
        assertNull(data.bookshelf)
    }
}
