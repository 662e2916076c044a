package data.remote

import app.book.model.Audiobook
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.cache2.BookshelfCache
import com.lanvivan.core.data.cache2.UserProfileCache
import com.lanvivan.core.data.cache2.UuidItemCache
import com.lanvivan.core.data.remote.rest.SearchRestApi
import com.lanvivan.core.data.repository.SearchRepository
import com.lanvivan.core.model.search.SearchFilter
import feature.toggle.AppSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.graphql.GraphqlStandIn
import uuid.InitUuidToggle

/** The search tab: a query finds the items whose name holds it, with the filters that have results. */
class SearchRepositoryTest {

    private val server = GraphqlStandIn.fromResources().start(0)
    private val apollo = ApolloClient.Builder().serverUrl("http://127.0.0.1:${server.address.port}/graphql").build()

    /** Popular searches go to the REST back-end; this test searches only. */
    private val noPopularSearches = object : SearchRestApi {
        override suspend fun getPopularSearchQueries(lang: String, page: Int) = error("not asked")
    }

    init {
        // The application sets the uuid setting the mappers read; so does each test of them.
        AppSettings.toggle = InitUuidToggle()
    }

    @After
    fun stop() {
        apollo.close()
        server.stop(0)
    }

    @Test
    fun theQueryFindsTheAudiobookByItsTitle() = runBlocking {
        val result = SearchRepository(apollo, UserProfileCache(), BookshelfCache(), UuidItemCache(), noPopularSearches)
            .searchWithRetry("tides", noMisspell = false)

        assertEquals("ab-tides", (result.page.single() as Audiobook).uuid)
        assertEquals(listOf(SearchFilter.ALL, SearchFilter.AUDIOBOOKS), result.rankedFilters)
    }
}
