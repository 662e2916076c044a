/*
 * Parses a canned AudioBookQuery response offline through the Apollo response adapters, and checks
 * the full audiobook fragment. The test reads the nested book, the document and the single linked
 * textbook, each through its own fragment accessor. No client or network is involved.
 */
package app.queries

import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AudioBookQueryTest {

    @Test
    fun audiobookDetailsAreReadWithTheirLinkedTextbook() {
        val json = """{"data":{"audioBook":{"__typename":"AudioBook",
            "book":{"__typename":"Book","uuid":"a1","initUuid":"i1","cover":{"fromShedevrum":true},"tags":[]},
            "progress":null,
            "document":{"uuid":"d1","currentPosition":null},
            "availability":{"__typename":"Availability","ageRestriction":{"name":"16+","value":16},
                "state":{"__typename":"Available","full":true},"subscriptions":{"types":["PLUS"]}},
            "isCanRecap":false,
            "linkedTextbooks":[{"__typename":"TextBook","book":{"uuid":"t1","initUuid":"ti1"}}]}}}"""

        // dataAssertNoErrors returns the data only when the response has no errors and non-null
        // data, and fails the test otherwise.
        val fragment = AudioBookQuery("a1").parseJsonResponse(json).dataAssertNoErrors.audioBook.fullAudioBookFragment

        assertEquals("a1", fragment.book.uuid)
        assertTrue(fragment.book.cover.fromShedevrum)
        assertEquals("d1", fragment.document.uuid)
        // single() also checks that exactly one linked textbook was parsed, failing on zero or
        // several.
        assertEquals("t1", fragment.linkedTextbooks.single().textBookUuidFragment.book.uuid)
    }
}
