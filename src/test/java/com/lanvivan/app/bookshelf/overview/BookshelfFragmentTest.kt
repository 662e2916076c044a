/*
 * Opens the bookshelf activity for a signed-in user and puts the shelf screen for one shelf into
 * its container. It then checks that the shelf's title and one of its post cards reach the screen.
 * The back end is a GraphqlStandIn server on port 8080, built from resources, which RestStandIn
 * also serves on. Two shadows make the build report test settings as enabled and point the
 * endpoint setting at Endpoint.E2E_TEST. Data arrive on other threads, so the test polls. Each
 * round it idles the main looper, scrolls the list to its end and gathers texts from both plain
 * views and Compose semantics.
 */
package com.lanvivan.app.bookshelf.overview

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.book.fragments.FragmentFactory
import app.bookshelf.nav.BookshelfScreenFactory
import app.version.GooglePlayBuildInfo
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.app.BookshelfActivity2
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.test.TestHacks
import com.lanvivan.core.test.TestPreferences
import com.lanvivan.core.test.enpoint.Endpoint
import com.lanvivan.injection.SessionStorageModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/**
 * Robolectric shadows only classes it instruments, so the packages of GooglePlayBuildInfo and
 * TestHacks are listed here for the two shadows to apply.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class BookshelfFragmentTest {

    /** An internal build, whose test settings hold the back-end endpoint. */
    @Implements(GooglePlayBuildInfo::class)
    class InternalBuild {
        /**
         * Always true, so the app consults its test preferences, where the endpoint below is set.
         */
        @Implementation
        fun isTestEnabled(): Boolean = true
    }

    /** The endpoint setting names the stand-ins on this machine. */
    @Implements(TestHacks::class)
    class StandInEndpoint {
        /**
         * Each call gives fresh preferences tied to the test application, with the endpoint set to
         * E2E_TEST.
         */
        @Implementation
        fun createPreferences(): TestPreferences = TestPreferences().apply {
            init(RuntimeEnvironment.getApplication())
            endpoint = Endpoint.E2E_TEST
        }
    }

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    /**
     * Started as the test instance is made, before any test method runs. The port is fixed, so the
     * server must be stopped after each test before the next instance binds it again.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    @After
    fun stop() {
        // Frees the port for the next test's server, then clears the saved session.
        server.stop(0)
        storage.remove()
    }

    @Test
    fun theShelfScreenShowsTheShelfTitleAndItsBooks() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // The activity needs list params to start; the screen under test replaces its content
        // below.
        val intent = BookshelfActivity2.Builder(app)
            .setParams(BookshelfRepository.Params(BookshelfRepository.ListKind.CONTAINS_BOOK, bookUuid = "b-salt"))
            .createIntent()
        val activity = Robolectric.buildActivity(BookshelfActivity2::class.java, intent).setup().get()

        val screen = BookshelfScreenFactory(FragmentFactory()).shelfScreen("shelf-harbour", null)
        // commitNow runs the replacement synchronously, so the fragment's view can be found right
        // after.
        activity.supportFragmentManager.beginTransaction()
            .replace(com.lanvivan.core.ui.R.id.container, screen.fragment)
            .commitNow()
        val view = activity.supportFragmentManager.findFragmentById(com.lanvivan.core.ui.R.id.container)!!.requireView()

        // The shelf and its posts come from the stand-ins on other threads; the post cards lie below the
        // shelf's header, so the list is scrolled to its end.
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        var texts = emptyList<String>()
        // At most 100 rounds, each sleeping 50 ms before idling. Once the post title is found, the
        // remaining rounds skip their body.
        repeat(100) {
            if ("Salt and Rope" !in texts) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                // Scrolling to the last adapter item makes the list lay out the post cards that
                // sit below the header.
                list.scrollToPosition(list.adapter!!.itemCount - 1)
                shadowOf(Looper.getMainLooper()).idle()
                texts = textsUnder(view)
            }
        }
        // The message is every text collected, so a failure shows what the screen actually held.
        assertTrue(texts.toString(), "Harbour Reading" in texts)
        assertTrue(texts.toString(), "Salt and Rope" in texts)
    }

    /**
     * Collects texts depth-first. The ViewRootForTest case comes before ViewGroup because
     * Compose's host view is itself a ViewGroup whose texts live in semantics, not child views.
     */
    private fun textsUnder(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        // A book row draws its title with Compose: its texts are in the semantics.
        is ViewRootForTest -> textsOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { textsUnder(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads the unmerged semantics tree, where each text stays on the node that set it, then
     * recurses into every child.
     */
    private fun textsOf(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            node.children.flatMap { textsOf(it) }
}
