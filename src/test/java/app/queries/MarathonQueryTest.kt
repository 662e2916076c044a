/*
 * Parses a canned marathon response offline. It checks that enum strings become the generated
 * MarathonState and MarathonUserState values, that plain numbers come through, and that a null
 * days field stays null.
 */
package app.queries

import com.apollographql.apollo3.api.parseJsonResponse
import com.lanvivan.graphql.schema.type.MarathonState
import com.lanvivan.graphql.schema.type.MarathonUserState
import lanvivan.reading.ZonedDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

class MarathonQueryTest {

    @Test
    fun marathonIsReadWithItsStatesAndMissingDays() {
        val query = MarathonQuery(requestTime = ZonedDate(zoneId = "UTC", date = Date(0)))
        val json = """{"data":{"marathon":{"chancesCount":2,"days":null,"landingUrl":"https://example.org/m",""" +
            """"marathonStreak":3,"state":"ACTIVE","marathonUserState":"ACCEPTED","streak":4,""" +
            """"subtitle":"s","title":"t","totalDays":30}}}"""

        // marathon is nullable in the generated data, so a missing object would fail here with a
        // NullPointerException rather than at an assertion.
        val marathon = query.parseJsonResponse(json).dataAssertNoErrors.marathon!!

        assertEquals(MarathonState.ACTIVE, marathon.state)
        assertEquals(MarathonUserState.ACCEPTED, marathon.marathonUserState)
        // days was sent as null and must come back as null, not as an empty list.
        assertNull(marathon.days)
        assertEquals(30, marathon.totalDays)
        assertEquals(4, marathon.streak)
    }
}
