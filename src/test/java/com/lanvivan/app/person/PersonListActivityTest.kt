/*
 * The test signs a user in, opens PersonListActivity, and lets one second of main-looper time
 * pass. It then finds the toolbar's back button in the Compose semantics tree by its test tag and
 * calls its click action directly. The activity must be finishing after the call. Two private
 * helpers do the lookup: composeRoot finds the view that hosts Compose, and all flattens its
 * semantics nodes into one list.
 */
package com.lanvivan.app.person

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
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.run.ComposeDispatch
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class PersonListActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()

    // The preferences' values outlive the test's application: the next test starts with no stored session.
    @After
    fun forgetSession() = storage.remove()

    /**
     * Runs ComposeDispatch.runLeftPending before each test.
     */
    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    /**
     * Depth-first search of the view tree that returns the first view implementing
     * ViewRootForTest, or null when no view in the tree hosts Compose.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Pre-order list of this node and all of its descendants, so a single search covers the whole
     * tree.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun backButtonOfTheToolbarClosesTheScreen() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // A signed-in user (the screen closes at start without a session), stored as the app stores it.
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        val activity = Robolectric.buildActivity(
            PersonListActivity::class.java,
            Intent(app, PersonListActivity::class.java),
        ).setup().get()
        // Advances the main looper's clock by one second, so delayed work from start-up runs
        // before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The unmerged tree keeps a child's own properties, such as its test tag, separate from
        // the parent's, so the button's tag can be found.
        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        // first throws NoSuchElementException when no node carries the tag, which fails the test.
        val back = root.all().first { node ->
            node.config.getOrNull(SemanticsProperties.TestTag) == "Toolbar_BackButton"
        }
        assertFalse(activity.isFinishing)
        // Calls the node's click handler directly, without a touch event; the action is nullable,
        // so a node without a handler fails here.
        back.config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue(activity.isFinishing)
    }
}
