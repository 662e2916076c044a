/*
 * Covers two ways into the author screen. The first is the builder that starts AuthorActivity,
 * which must start nothing for an empty uuid and otherwise put the uuid into the intent. The
 * second runs the whole screen against GraphqlStandIn and RestStandIn servers loaded from test
 * resources. That test saves and restores a session before building the activity, waits for the
 * AuthorFragment's view model to reach Loaded, calls onRefresh and waits again. Nested finally
 * blocks tear down the activity first, then the server and the saved session, so each is released
 * even when an assertion fails.
 */
package com.lanvivan.app.author

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.author.AuthorState
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.run.ComposeDispatch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AuthorActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theAuthorScreenOpensOnlyForAKnownAuthor() {
        AuthorActivity.AuthorActivityBuilder(app).setAuthorUuid("").start()
        // With an empty uuid nothing is queued on the shadow application, so nextStartedActivity
        // is null.
        assertNull(shadowOf(app).nextStartedActivity)

        AuthorActivity.AuthorActivityBuilder(app).setAuthorUuid("author-7").start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AuthorActivity::class.java.name, started.component?.className)
        // The started intent must name AuthorActivity and carry the uuid under the author_uuid
        // extra.
        assertEquals("author-7", started.getStringExtra("author_uuid"))
    }

    /**
     * The application class and the two BookshelfFragmentTest shadows apply to this test only.
     * instrumentedPackages has Robolectric instrument the classes in the listed packages so
     * shadows can reach them.
     */
    @Test
    @Config(
        application = Lanvivan::class,
        shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
        instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
    )
    fun refreshingALoadedAuthorLoadsTheAuthorAgain() {
        // Compose's one main dispatcher may hold a dispatch an earlier test left pending.
        ComposeDispatch.runLeftPending()
        // The storage is kept in a local so the outer finally block can remove the session this
        // test saves.
        val storage = SessionStorageModule().provideSessionStorage()
        val rest = RestStandIn.fromResources()
        // The RestStandIn is served through the started GraphQL instance, so one server answers
        // both kinds of request until it is stopped below.
        val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }
        try {
            shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
            storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
            // runBlocking makes the session restore finish before the activity is built, so the
            // screen starts signed in.
            runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
            val screen = Robolectric.buildActivity(AuthorActivity::class.java,
                AuthorActivity.AuthorActivityBuilder(app).setAuthorUuid("author-1").createIntent()).setup()
            try {
                // This is a lambda rather than a value because the fragment and its view model may
                // not exist yet. Each poll looks them up again and gets null until they do.
                val author = { screen.get().supportFragmentManager.fragments.filterIsInstance<AuthorFragment>().firstOrNull()?.viewModel }
                awaitLoaded(author)
                // awaitLoaded gives up quietly when it runs out of tries, so a screen that never
                // loads fails here.
                assertTrue(author()!!.currentState is AuthorState.Loaded)
                // Pulling the loaded screen down asks for the author again.
                author()!!.onRefresh()
                // After onRefresh the state may leave Loaded while the author is fetched again, so
                // the test polls until it returns to Loaded before reading the name.
                awaitLoaded(author)
                assertEquals("Mara Quill", (author()!!.currentState as AuthorState.Loaded).author.name)
            } finally {
                // The activity is driven through pause, stop and destroy before the outer finally
                // block stops the server it talks to.
                screen.pause().stop().destroy()
            }
        } finally {
            // Runs even when the activity could not be built or an assertion failed, so a later
            // test does not meet this server or session.
            server.stop(0)
            storage.remove()
        }
    }

    /** Waits while the stand-ins answer on other threads and their answers reach the main looper. */
    private fun awaitLoaded(author: () -> AuthorViewModel?) {
        // At most 100 rounds of 50 ms, about five seconds. Once the state is Loaded the remaining
        // rounds do nothing, and running out of rounds does not fail the test by itself.
        repeat(100) {
            if (author()?.currentState !is AuthorState.Loaded) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }
}
