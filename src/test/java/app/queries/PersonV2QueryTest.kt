/*
 * Parses a canned person response offline with the author and narrator relations switched on, and
 * checks that each relation's page fragment keeps its own cursor. The include flags given to
 * PersonV2Query line up with the JSON. includePerson is false and the JSON carries no person
 * fields, so the test expects fullPersonFragment to be null.
 */
package app.queries

import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PersonV2QueryTest {

    @Test
    fun authorAndNarratorPagesAreReadWithTheirCursors() {
        val json = """{"data":{"person":{"__typename":"Person","relations":{
            "author":{"books":{"__typename":"TextbookItems","cursor":"b2","page":[{"__typename":"Other"}]},
                "audiobooks":null,"comicbooks":{"__typename":"ComicbookItems","cursor":"c2","page":[]}},
            "illustrator":null,
            "narrator":{"__typename":"AudiobookItems","cursor":"n2","page":[]},
            "translator":null}}}}"""
        // illustrator and translator are switched off here, and they arrive as null in the JSON
        // above.
        val query = PersonV2Query(
            uuid = "p1", cursor = "", step = 20, includePerson = false,
            includeAuthorRelations = true, includeIllustratorRelations = false,
            includeNarratorRelations = true, includeTranslatorRelations = false,
            includeBookRelations = true, includeAudiobookRelations = true, includeComicbookRelations = true,
        )

        val person = query.parseJsonResponse(json).dataAssertNoErrors.person!!
        // author and books are nullable, hence the !!. The page data is reached through
        // textbookItemsFragment, not directly on books.
        val books = person.relations.author!!.books!!.textbookItemsFragment

        assertNull(person.fullPersonFragment)
        assertEquals("b2", books.cursor)
        // The single page entry has __typename Other and no other fields, so only the type name
        // can be checked.
        assertEquals("Other", books.page.single().__typename)
        assertEquals("c2", person.relations.author!!.comicbooks!!.comicbookItemsFragment.cursor)
        assertEquals("n2", person.relations.narrator!!.audiobookItemsFragment.cursor)
    }
}
