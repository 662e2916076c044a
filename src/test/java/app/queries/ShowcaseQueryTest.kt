/*
 * Parses a canned showcase response offline and checks that one JSON object feeds several
 * fragments. fragmentShowcase reads the showcase's own name and filters. childrenFragmentShowcase
 * and parentsFragmentShowcase read the children and parents arrays, and the items cursor is read
 * directly.
 */
package app.queries

import app.graphql.input.ShowcaseParamsInput
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.parseJsonResponse
import com.lanvivan.graphql.schema.type.ShowcaseContentFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ShowcaseQueryTest {

    @Test
    fun showcaseReadsItsOwnFragmentAndChildShowcases() {
        val json = """{"data":{"showcase":{"__typename":"Showcase","name":"Main","uuid":"sc1",""" +
            """"availableFilters":["AUDIOBOOK"],""" +
            """"children":[{"__typename":"Showcase","name":"Kids","uuid":"sc2","availableFilters":[]}],""" +
            """"parents":[],"items":{"page":[],"cursor":"c1"}}}}"""
        // Optional.Absent leaves isSearch and topicUuid out of the variables, while
        // Optional.present sends the uuid.
        val params = ShowcaseParamsInput(
            contentFilter = emptyList(), isSearch = Optional.Absent, notificationFilters = emptyList(),
            topicUuid = Optional.Absent, uuid = Optional.present("sc1"),
        )

        val showcase = ShowcaseQuery(params, "").parseJsonResponse(json).dataAssertNoErrors.showcase

        assertEquals("Main", showcase.fragmentShowcase.name)
        assertEquals(listOf(ShowcaseContentFilter.AUDIOBOOK), showcase.fragmentShowcase.availableFilters)
        // Each child is read through comicPositionFragment, so the child's uuid sc2 is found there
        // rather than on the child itself.
        assertEquals("sc2", showcase.childrenFragmentShowcase.items.single().comicPositionFragment.uuid)
        assertTrue(showcase.parentsFragmentShowcase.items.isEmpty())
        assertEquals("c1", showcase.items.cursor)
    }
}
