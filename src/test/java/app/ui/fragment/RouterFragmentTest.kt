/*
 * Runs the bookshelf activity end to end against local GraphQL and REST servers loaded from
 * resources, with a restored signed-in session. It checks that tapping a post card on the shelf
 * opens the book screen. The test polls the main looper until Compose has drawn a clickable node
 * carrying the card's title, and then clicks it through its semantics action. Finally it looks for
 * a Book2Fragment among the activity's fragments. The private helpers walk the view tree down to
 * each Compose root and search its unmerged semantics tree depth first.
 */
package app.ui.fragment

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.app.BookshelfActivity
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.book2.fargment.Book2Fragment
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/**
 * The shadows come from BookshelfFragmentTest, and the instrumented packages let Robolectric apply
 * them to classes in those packages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class RouterFragmentTest {

    /**
     * Cleared in stop, so a saved session does not carry into another test.
     */
    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    /**
     * The GraphQL server listens on port 8080, and the REST answers are served on the same server;
     * both are stopped after each test.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    @After
    fun stop() {
        server.stop(0)
        storage.remove()
    }

    @Test
    fun aBookOnTheShelfScreenOpensTheBookScreen() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Binding to the audio service is refused, so the activity cannot connect to it under
        // Robolectric.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // The saved session reaches the app only once the session manager restores it, so both
        // steps must come before the activity is built.
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        val intent = BookshelfActivity.Builder(app).setBookshelfUuid("shelf-harbour").createIntent()
        val activity = Robolectric.buildActivity(BookshelfActivity::class.java, intent).setup().get()

        // The shelf's post cards come from the stand-ins and lie below the shelf's header.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Up to 100 turns, each sleeping 50 ms of real time and advancing the looper by 50 ms, so
        // the wait is bounded near 5 s; once the card is found the remaining turns do nothing.
        var card: SemanticsNode? = null
        repeat(100) {
            if (card == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                // Scrolling to the last item makes RecyclerView bind the later positions, so their
                // Compose content gets semantics nodes.
                list.adapter?.let { if (it.itemCount > 0) list.scrollToPosition(it.itemCount - 1) }
                card = clickable(activity.window.decorView, "Salt and Rope")
            }
        }
        // Invoking the OnClick action runs the card's click handler directly, without a touch; the
        // idle then lets the resulting navigation finish.
        card!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val fragments = activity.supportFragmentManager.fragments
        // The fragment list is the failure message, to show what opened instead.
        assertTrue(fragments.toString(), fragments.any { it is Book2Fragment })
    }

    /** The clickable card (drawn with Compose) that shows the text. */
    private fun clickable(view: View, text: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> clickable(view.semanticsOwner.unmergedRootSemanticsNode, text)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Checks the node itself before its children, and returns the first one with a click action
     * whose own or descendants' texts contain the exact string.
     */
    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
            ?: node.children.firstNotNullOfOrNull { clickable(it, text) }

    /**
     * Gathers every Text value of the node and its whole subtree in depth-first order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
