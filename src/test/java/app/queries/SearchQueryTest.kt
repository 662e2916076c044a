/*
 * Parses a canned search page offline whose hits form a polymorphic list, and checks that each hit
 * fills only the fragment matching its __typename. A Topic hit fills topicFragment, including its
 * nested parent. A Genre hit keeps its __typename and leaves topicFragment null. The page cursor,
 * the ranked filter and the misspell enum are read as well.
 */
package app.queries

import app.graphql.input.SearchParamsInput
import com.apollographql.apollo3.api.parseJsonResponse
import com.lanvivan.graphql.schema.type.CorrectionType
import com.lanvivan.graphql.schema.type.Type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SearchQueryTest {

    @Test
    fun eachHitFillsOnlyTheFragmentOfItsType() {
        val json = """{"data":{"search":{"page":[""" +
            """{"__typename":"Topic","name":"Sci-fi","slug":"sci-fi","totalBook":12,"uuid":"t1",""" +
            """"parent":{"name":"Fiction","slug":"fiction","totalBook":40,"uuid":"t0"}},""" +
            """{"__typename":"Genre","name":"x"}],""" +
            """"cursor":"c2","rankedFilter":[{"filterType":"AUDIOBOOK"}],""" +
            """"misspell":{"correctedText":null,"correctionType":"NOT_CORRECTED"}}}}"""

        val search = SearchQuery(SearchParamsInput(cursor = "", query = "sci"))
            .parseJsonResponse(json).dataAssertNoErrors.search!!

        // The Topic hit fills topicFragment, while the user and serial snippet fragments stay null
        // because __typename selects only one branch.
        val topic = search.page[0]
        assertEquals("Fiction", topic.topicFragment!!.parent!!.name)
        assertNull(topic.userFragment)
        assertNull(topic.searchSnippetTextSerialFragment)
        val unknown = search.page[1]
        assertEquals("Genre", unknown.__typename)
        assertNull(unknown.topicFragment)
        assertEquals("c2", search.cursor)
        // The filterType string AUDIOBOOK maps to the shared Type enum, and NOT_CORRECTED maps to
        // CorrectionType.
        assertEquals(Type.AUDIOBOOK, search.rankedFilter.single().filterType)
        assertEquals(CorrectionType.NOT_CORRECTED, search.misspell.correctionType)
    }
}
