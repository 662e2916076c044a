/*
 * Checks that a write through REST shows in a read through GraphQL: a book's progress is sent with
 * the Retrofit BookRestApi, then read back with the GraphQL library page loader. Both APIs run on
 * the same local server and port, so the REST base URL and the GraphQL endpoint differ only in the
 * path.
 */
package data.remote

import app.library.data.LibraryPageLoader
import app.network.NetworkModule
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.remote.model.LibraryCardModel
import com.lanvivan.core.data.remote.rest.BookRestApi
import com.lanvivan.core.data.remote.store.BookRemoteStore
import com.lanvivan.graphql.schema.type.UserLibraryState
import feature.toggle.AppSettings
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn
import sync.progress2.Cursor2
import uuid.InitUuidToggle

/** A book the user finishes through the REST library cards shows in the user's GraphQL library. */
class SharedLibraryTest {

    private val rest = RestStandIn.fromResources()
    /**
     * serveOn attaches the REST routes to the started GraphQL server, and withUsers links the
     * GraphQL side to the same REST object.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(0).also { rest.serveOn(it) }
    private val url = "http://127.0.0.1:${server.address.port}/"
    private val apollo = ApolloClient.Builder().serverUrl(url + "graphql").build()

    init {
        AppSettings.toggle = InitUuidToggle()
    }

    @After
    fun stop() {
        apollo.close()
        server.stop(0)
    }

    @Test
    fun aBookFinishedThroughItsCardIsInTheFinishedList() = runBlocking {
        // This interceptor adds the reader's Auth-Token header to every REST request.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Auth-Token", "reader-token").build()) }
            .build()
        val api = Retrofit.Builder().baseUrl(url).client(client)
            .addConverterFactory(GsonConverterFactory.create(NetworkModule().provideGson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build().create(BookRestApi::class.java)

        // toBlocking().value() waits for the update to finish, so the library page is fetched only
        // after the write.
        BookRemoteStore(api).updateBookProgress(
            "b-lighthouse", LibraryCardModel.Dto("finished", 100, true, false, "", "", "", "", null), null
        ).toBlocking().value()

        // Reads the first page of up to 10 FINISHED items for user reader; b-lighthouse must come
        // first, then b-salt and ab-tides.
        val page = LibraryPageLoader(apollo).fetchLibraryPage("reader", Cursor2.Start, null, UserLibraryState.FINISHED, 10)
        assertEquals(listOf("b-lighthouse", "b-salt", "ab-tides"), page.items.map { it.uuid })
    }
}
