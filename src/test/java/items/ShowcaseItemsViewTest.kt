/*
 * Starts the app's MainActivity on the showcase page against a local server on port 8080, with a
 * stored session for user reader. It reads the texts of the page the pager shows from the Compose
 * semantics tree. The showcase loads on a background thread, so the test polls, advancing the main
 * looper in 50 ms steps until the texts match or 15 seconds pass. After each test the activity is
 * torn down, the server stopped and the stored session removed, so nothing carries over into the
 * next test.
 */
package items

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.app.main.MainActivity
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.run.ComposeDispatch
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/** The Library tab's root showcase pages load their sections through their page loader. */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class, qualifiers = "w411dp-h891dp",
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class ShowcaseItemsViewTest {
    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    /**
     * The port is fixed here, unlike the tests that pass 0, so the server's address is known in
     * advance.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    private var main: ActivityController<MainActivity>? = null

    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    @After
    fun stop() {
        // pause, stop and destroy run in that order, taking the activity back down through its
        // lifecycle.
        main?.pause()?.stop()?.destroy()
        server.stop(0)
        storage.remove()
    }

    /**
     * Walks the view tree depth first and collects every Compose root, since the window may hold
     * more than one.
     */
    private fun View.composeRoots(): List<ViewRootForTest> = when {
        this is ViewRootForTest -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeRoots() }
        else -> emptyList()
    }

    /**
     * Flattens a semantics subtree in pre-order, so each parent's text comes before its
     * children's, and the children keep their order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The texts of the page the pager shows (the one at the screen's left edge), top to bottom. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun shownPageTexts(root: View): List<String> {
        // Laid out as the screen is drawn (the host's window reports itself gone, so no traversal lays it out).
        root.composeRoots().forEach { it.measureAndLayoutForTest() }
        // The pager may compose more than one page; the shown page is the one whose left bound is
        // 0.
        val page = root.composeRoots()
            .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "ShowcaseItemsView" && it.boundsInRoot.left == 0f }
            ?: return emptyList()
        return page.all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    @Test
    fun theForYouPageShowsItsSectionsWithTheirBooks() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Marking Audio2Service unbindable makes Robolectric fail any bind to it instead of
        // connecting.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        // The session is saved and restored before the activity starts, so MainActivity opens
        // signed in as reader.
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app,
            MainActivityParams(moveToPosition = MainActivityParams.AdapterPosition.SHOWCASE, animated = false))).setup()
        main = controller

        // The page's showcase comes from the stand-in on a background thread.
        val expected = listOf(
            "New", "Popular",
            "New this week", "The Lighthouse Keeper", "Harbour Voices",
            "Popular", "Salt and Rope", "Tides at Dusk", "The Gulls",
        )
        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 15_000
        // Each round sleeps 50 ms of real time for the background load, advances the main looper
        // by 50 ms and reads the texts again; the loop ends early once they match.
        while (texts != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = shownPageTexts(controller.get().window.decorView)
        }

        // The child showcases, then the two sections, each with its books.
        assertEquals(expected, texts)
    }
}
