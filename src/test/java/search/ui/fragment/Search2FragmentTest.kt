/*
 * Opens Search2Activity under the real application class with a restored session, then finds the
 * header's back button among the Compose semantics nodes of the window and invokes its click
 * action. The screen must then be finishing. Each test saves its session first and removes it
 * afterwards, and the activity's controller is kept so teardown can end the activity.
 */
package search.ui.fragment

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.analytics.events.AppScreenRouterImpl
import app.analytics.events.BookReaderOpenTracker
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.model.params.SearchParams
import com.lanvivan.feature.search.ui.Search2Activity
import com.lanvivan.injection.SessionStorageModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class Search2FragmentTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    /**
     * Set once the activity is built. It stays null if the test fails before that.
     */
    private var controller: ActivityController<Search2Activity>? = null

    // The screen ends with the test: left alive, its flows' collectors wake at a later test's change of the app's state
    // and bring back a screen that animates on, keeping a later Compose test's idling from ending.
    @After
    fun forgetSession() {
        // Removes the saved session so the next test starts without one.
        storage.remove()
        // The safe calls leave nothing to tear down when no activity was built.
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun theBackButtonOfAnEmptySearchClosesTheSearchScreen() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Robolectric is told to refuse binding to Audio2Service, so starting the app's screens
        // does not bind that service.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "me"), passportUid = 7L, passportToken = "token", secret = "secret"))
        // Blocks until the saved session is loaded into the session manager, so the screen opens
        // signed in.
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // The screen's intent comes from the app router. Its lambda throws if the router asks for
        // it at all.
        val intent = (AppScreenRouterImpl(BookReaderOpenTracker()) { error("not asked") }
            .search(SearchParams()) as ActivityScreen).createIntent(app)
        // setup() runs the activity through create, start, resume and visible. The controller is
        // stored first, so teardown works even if a later step fails.
        val activity = Robolectric.buildActivity(Search2Activity::class.java, intent).also { controller = it }.setup().get()
        // Runs the work posted to the main looper, so Compose has laid out the screen before the
        // node search.
        shadowOf(Looper.getMainLooper()).idle()

        // The !! fails the test at once if no node carries the tag.
        val back = node(activity.window.decorView, "SearchScreen_Header_BackButton")!!
        back.config[SemanticsActions.OnClick].action!!.invoke()
        // The click's effects are posted, so the looper is drained again before checking.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }

    /** The node of the screen (drawn with Compose) under the test tag, where its click stands. */
    private fun node(view: View, tag: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> node(view.semanticsOwner.unmergedRootSemanticsNode, tag)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { node(view.getChildAt(it), tag) }
        else -> null
    }

    /**
     * Checks the node itself first, then its children in order, depth first, and returns the first
     * node whose test tag matches.
     */
    private fun node(node: SemanticsNode, tag: String): SemanticsNode? =
        node.takeIf { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            ?: node.children.firstNotNullOfOrNull { node(it, tag) }
}
