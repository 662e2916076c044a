/*
 * Opens the quote groups screen for another user's groups as a signed-in reader and checks that
 * tapping the book snippet on a quote card starts the book screen. GraphQL and REST servers built
 * from resources run on port 8080 for the test instance's lifetime; after each test they are
 * stopped and the stored session is removed. The test polls the Compose semantics tree under the
 * window for a node tagged BookSnippet, invokes its click action and reads the activity
 * Robolectric recorded as started next.
 */
package com.lanvivan.app

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.data.room.repository.QuoteRepository
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.run.ComposeDispatch
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/**
 * Reuses the shadows declared in BookshelfFragmentTest and has Robolectric instrument the listed
 * packages, so shadows can apply to classes in them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class QuotesGroupsListActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    /**
     * Built at construction, so each test instance starts its own server on port 8080; the REST
     * side is served on that same server.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }
    private val app = ApplicationProvider.getApplicationContext<Lanvivan>()

    // As in TitleScreensTest: run a Compose dispatch that an earlier test of the sandbox may have left pending.
    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    @After
    fun stop() {
        server.stop(0)
        storage.remove()
    }

    @Test
    fun tappingTheBookOfAQuoteCardOpensTheBookScreen() {
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        val intent = QuotesGroupsListActivity.Builder(app).withGroupKind(QuoteRepository.GroupKind.USER)
            .withUser(UserProfile(login = "writer")).createIntent()
        val activity = Robolectric.buildActivity(QuotesGroupsListActivity::class.java, intent).setup().get()

        var snippet: SemanticsNode? = null
        // Runs up to 100 rounds: each sleeps 50 ms of real time for the servers' threads and
        // advances the looper clock 50 ms for frames, about 5 s at most, and rounds after a hit do
        // nothing.
        repeat(100) {
            if (snippet == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                snippet = snippetsUnder(activity.window.decorView).firstOrNull()
            }
        }
        assertNotNull("no book in the quote cards", snippet)
        // Calls the node's click action directly; the !! fails the test if the snippet carries no
        // action.
        snippet!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Book2Activity::class.java.name, started?.component?.className)
    }

    /**
     * Walks the view tree depth first, matching ViewRootForTest before ViewGroup, so a view that
     * is both is read through its semantics rather than its child views.
     */
    private fun snippetsUnder(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> snippetsOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { snippetsUnder(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun snippetsOf(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { node.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == "BookSnippet" }) +
            node.children.flatMap { snippetsOf(it) }
}
