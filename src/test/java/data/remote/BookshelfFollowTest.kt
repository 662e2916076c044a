/*
 * Serves REST and GraphQL from one local server, with the GraphQL side built from the REST side's
 * users. The test follows a shelf through PostRemoteStore, then loads it again, expecting it
 * marked followed with three followers. REST calls go through Retrofit using the app's Gson and an
 * RxJava call adapter. An OkHttp interceptor adds an Auth-Token header to each request.
 */
package data.remote

import app.network.NetworkModule
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.remote.rest.BookshelvesRestApi
import com.lanvivan.core.data.remote.store.PostRemoteStore
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/** The user follows a shelf: the shelf the program loads again counts the user among its followers. */
class BookshelfFollowTest {

    private val rest = RestStandIn.fromResources()
    /**
     * The REST side is given the started server, and both the Retrofit base url and the GraphQL
     * url use this one server's port.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(0).also { rest.serveOn(it) }
    private val url = "http://127.0.0.1:${server.address.port}/"
    private val apollo = ApolloClient.Builder().serverUrl(url + "graphql").build()

    @After
    fun stop() {
        apollo.close()
        server.stop(0)
    }

    @Test
    fun aFollowedShelfCountsTheUser() {
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Auth-Token", "reader-token").build()) }
            .build()
        val api = Retrofit.Builder().baseUrl(url).client(client)
            .addConverterFactory(GsonConverterFactory.create(NetworkModule().provideGson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build().create(BookshelvesRestApi::class.java)
        val store = PostRemoteStore(api, apollo)

        // The follow has to complete before the fetch reads the shelf back; toBlocking().value()
        // then blocks until the shelf arrives.
        store.updateBookshelfFollow("shelf-harbour", true).await()
        val shelf = store.fetchBookshelf("shelf-harbour").toBlocking().value()

        assertTrue(shelf.following)
        assertEquals(3, shelf.followersCount)
    }
}
