/*
 * Parses a canned user library page offline. It checks that the page cursor is kept, and that an
 * item whose __typename matches none of the availability snippet fragments keeps only that type
 * name.
 */
package app.queries

import app.graphql.input.UserLibraryBooksParamsInput
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.parseJsonResponse
import com.lanvivan.graphql.schema.type.UserLibraryState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UserLibraryQueryTest {

    @Test
    fun libraryPageKeepsCursorAndLeavesUnknownKindsWithoutFragments() {
        // The input cursor c0 and the OPENED state only shape the request. The cursor asserted
        // below, c1, comes from the JSON.
        val query = UserLibraryQuery(
            login = "reader",
            params = UserLibraryBooksParamsInput(cursor = Optional.present("c0"), state = UserLibraryState.OPENED),
        )
        val json = """{"data":{"user":{"library":{"books":{"cursor":"c1","page":[{"__typename":"Podcast"}]}}}}}"""

        val books = query.parseJsonResponse(json).dataAssertNoErrors.user.library.books

        assertEquals("c1", books.cursor)
        val item = books.page.single()
        assertEquals("Podcast", item.__typename)
        // A Podcast item leaves all three availability fragments, for text, audio and comic books,
        // null.
        assertNull(item.availabilitySnippetTextBookFragment)
        assertNull(item.availabilitySnippetAudioBookFragment)
        assertNull(item.availabilitySnippetComicBookFragment)
    }
}
