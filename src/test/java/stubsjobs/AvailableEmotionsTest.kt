/*
 * Checks that the emotions use case, taken from the app's own component, fills the device cache
 * from a local server loaded with resource data, and fetches again when the stored list is empty.
 * The stored list is read before each test, and stop() writes it back, so other tests see the same
 * stored list. The port is fixed at 8080 because nothing here hands the server's port to the app's
 * component.
 */
package stubsjobs

import androidx.test.core.app.ApplicationProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.injection.AppEntryPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/** The emotions an impression may carry come down through the component's use case into the device's cache. */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class AvailableEmotionsTest {

    private val rest = RestStandIn.fromResources()
    /**
     * withUsers(rest) and serveOn(it) put the REST routes on the same server as GraphQL. JUnit
     * builds a new instance for each test, so each test gets a fresh server and fresh data.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }
    /**
     * Read before any test changes it. stop() puts it back, including after a failed assertion.
     */
    private val cached = PrefsRepository.getInstance().availableEmotions

    @After
    fun stop() {
        server.stop(0)
        PrefsRepository.getInstance().availableEmotions = cached
    }

    @Test
    fun theAvailableEmotionsAreFetchedAndCached() {
        val usecase = AppEntryPoint.fromContext(ApplicationProvider.getApplicationContext<Lanvivan>()).getAvailableEmotionsUsecase()

        // Waits for the fetch to finish, so the cache read below never sees a half-done refresh.
        usecase.refreshCache().await()

        // A null cache maps to null here, which fails the comparison rather than throwing.
        assertEquals(listOf("joy", "laughter", "sadness", "fear", "thumbsup", "thumbsdown"), usecase.getCachedEmotions()?.map { it.internalName })
    }

    @Test
    fun anEmptyStoredListIsFetchedAnew() {
        val usecase = AppEntryPoint.fromContext(ApplicationProvider.getApplicationContext<Lanvivan>()).getAvailableEmotionsUsecase()
        // An empty list must count as absent, so execute() has to fetch from the server instead of
        // returning nothing.
        PrefsRepository.getInstance().availableEmotions = emptyList()

        val emotions = usecase.execute().toBlocking().value()

        assertEquals(listOf("joy", "laughter", "sadness", "fear", "thumbsup", "thumbsdown"), emotions.map { it.internalName })
    }
}
