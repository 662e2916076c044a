/*
 * Exercises profile calls through the app's Retrofit APIs against a local server, as the reader:
 * the notifications page and marking it read, a privacy setting written and read back, and the
 * series and shelves another user follows. Every request carries the reader's Auth-Token, and each
 * test gets its own server on a free port, stopped after the test.
 */
package stubsjobs

import app.network.NetworkModule
import com.lanvivan.core.data.remote.rest.ActivityRestApi
import com.lanvivan.core.data.remote.rest.BookshelvesRestApi
import com.lanvivan.core.data.remote.rest.SeriesRestApi
import com.lanvivan.core.data.remote.rest.UserRestApi
import com.lanvivan.core.data.remote.store.SeriesRemoteStore
import com.lanvivan.core.data.repository.ActivityRepository
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/** The profile's notifications list, privacy form and followed series and shelves, through the app's API clients, against the stand-in. */
class ProfileCallsTest {

    private val rest = RestStandIn.fromResources()
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(0).also { rest.serveOn(it) }

    // The app's own Retrofit builder and Gson, signed in as the reader.
    private val retrofit = NetworkModule().provideBaseRetrofitBuilder(
        OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Auth-Token", "reader-token").build()) },
        NetworkModule().provideGson(),
    ).baseUrl("http://127.0.0.1:${server.address.port}/").build()

    @After
    fun stop() {
        server.stop(0)
    }

    @Test
    fun theNotificationsComeNewestFirstAndReadingThemLeavesNoneUnread() {
        val users = retrofit.create(UserRestApi::class.java)

        // The page is read before marking, so its contents show the data as it was. The expected
        // order is newest first.
        val page = ActivityRepository(retrofit.create(ActivityRestApi::class.java)).getNotifications(1).toBlocking().value()
        // Sent after the page is read. The status check below then shows this call cleared every
        // unread notification, not only those on page one.
        users.readNotifications().toBlocking().value()

        // The last element of each notification holds the action text, which begins with a space
        // in the data.
        assertEquals(listOf(" liked your quote", " started following you"), page.map { it.elements.last().text })
        assertEquals(listOf("writer", "writer"), page.map { it.activist.login })
        assertFalse(runBlocking { users.getNotificationsStatus(null).hasUnreadNotifications })
    }

    @Test
    fun aChangedPrivacySettingIsKept() {
        val users = retrofit.create(UserRestApi::class.java)

        // blockingAwait waits for the update to complete, so the separate GET below sees the
        // stored value.
        users.updatePrivacySettings("for_none", "for_all", false).blockingAwait()

        assertEquals("for_none", users.getPrivacySettings().blockingGet().privacySettings.contentVisibility)
    }

    @Test
    fun aUsersFollowedSeriesAndShelvesAreListed() {
        val series = SeriesRemoteStore(retrofit.create(SeriesRestApi::class.java)).fetchSeriesByLogin("writer", 1, 20).toBlocking().value()
        // bookshelves may be null, and orEmpty() turns that into an empty list, which fails the
        // comparison instead of throwing.
        val shelves = retrofit.create(BookshelvesRestApi::class.java).getUserFollowingBookshelves("writer", 1, 20).toBlocking().value()

        assertEquals(listOf("s-harbour"), series.map { it.uuid })
        assertEquals(listOf("shelf-harbour"), shelves.bookshelves.orEmpty().map { it.uuid })
    }
}
