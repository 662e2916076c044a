/*
 * Opens the loyalty activity on its statistics tab with a restored, signed-in session, against
 * local GraphQL and REST servers on port 8080. It then checks that tapping the week row opens a
 * dialog that is showing and hosts Compose content. The storage and servers are built in fields
 * for each test, and the After step stops the server and removes the stored session. The test
 * polls the main looper until the clickable week node appears, invokes its click action, idles
 * further so the sheet can lay out, and then inspects the latest dialog.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.loyalty.api.presentation.LoyaltyTab
import com.lanvivan.feature.loyalty.impl.presentation.screen.LoyaltyActivity
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.run.ComposeDispatch
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class StatisticsCalendarDialogTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    /**
     * The REST handler is served on the started GraphQL server, so one server on port 8080 answers
     * both.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    @After
    fun stop() {
        // Stops the server with no grace delay. The storage removal then drops the saved session,
        // so it does not carry into the next test.
        server.stop(0)
        storage.remove()
    }

    // Compose's one main dispatcher may hold a dispatch an earlier test left pending.
    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    /**
     * Searches depth-first for the first Compose root under this view, or returns null if there is
     * none. The test uses it on both the activity window and the dialog window.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Flattens the subtree into a pre-order list, with this node first.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Gathers the Text values of the node and all of its descendants. A row counts as the week
     * when any text inside it equals "Mon" exactly.
     */
    private fun SemanticsNode.texts(): List<String> =
        all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun aTapOnTheWeekOpensTheCalendarOfTheReadingDays() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Any attempt to bind the audio service then fails instead of connecting to it under
        // Robolectric.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        // Restores the session from storage before the activity is built, so the screen starts
        // with a signed-in user.
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // As the loyalty navigator opens the statistics tab.
        val intent = Intent(app, LoyaltyActivity::class.java).putExtra("tab", LoyaltyTab.STATISTICS)
        val activity = Robolectric.buildActivity(LoyaltyActivity::class.java, intent).setup().get()
        // The reading days come from the stand-in on another thread; the week's row is one clickable node.
        var week: SemanticsNode? = null
        // Polls at most 100 times, each with 50 ms of real sleep plus 50 ms of looper time, so
        // about five seconds of each. Once the node is found, the remaining iterations do nothing.
        repeat(100) {
            if (week == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                week = activity.window.decorView.composeRoot()!!.semanticsOwner.rootSemanticsNode.all()
                    .firstOrNull { SemanticsActions.OnClick in it.config && "Mon" in it.texts() }
            }
        }

        // Invokes the click action directly rather than sending a touch. If polling never found
        // the node, week is still null and the !! throws here.
        week!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The calendar is a bottom sheet whose months are a lazy list: it is laid out as it slides in.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

        // Takes the most recently created dialog. The asserts then require it to be showing and to
        // hold a Compose root in its own window.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
        assertTrue(dialog!!.window!!.decorView.composeRoot() != null)
    }
}
