/*
 * Starts AuthorActivity for a signed-in reader against GraphqlStandIn and RestStandIn servers,
 * finds the Compose node whose content description is the back label, invokes its click and checks
 * that the activity is finishing. The click is found by walking the window's views down to a
 * Compose root and then the semantics tree, so the test does not depend on where the back arrow
 * sits in the layout.
 */
package com.lanvivan.app.author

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
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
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

/** The author screen's back arrow closes it (the view model's navigation events reached nobody). */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class AuthorBackTest {

    /**
     * JUnit makes a new instance for each test, so these initialisers start a fresh server and
     * storage for every test method, and stop() releases them afterwards.
     */
    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    @After
    fun stop() {
        server.stop(0)
        storage.remove()
    }

    @Test
    fun theBackArrowClosesTheAuthorScreen() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // The session is saved first and then restored, so the activity starts with a signed-in
        // reader.
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        val activity = Robolectric.buildActivity(AuthorActivity::class.java,
            AuthorActivity.AuthorActivityBuilder(app).setAuthorUuid("author-1").createIntent()).setup().get()
        // A fixed wait of twenty rounds of 50 ms, about one second, with the main looper idled
        // each round so answers from other threads reach the screen. Nothing checks the state, so
        // the loop always runs to the end.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The label is read from resources, so the search matches the back button's content
        // description in whatever locale the test runs under.
        val back = app.getString(com.lanvivan.core.tanker.R.string.content_description_back)
        // checkNotNull fails with a message naming the label that no clickable node carried.
        val click = checkNotNull(clickOf(activity.window.decorView, back)) { "no $back button" }
        click()
        // Idling lets the click's navigation reach the activity before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }

    /** The click of the Compose node that [description] describes (its own or a child's description). */
    private fun clickOf(view: View, description: String): (() -> Unit)? = when (view) {
        is ViewRootForTest -> clickOf(view.semanticsOwner.rootSemanticsNode, description)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickOf(view.getChildAt(it), description) }
        else -> null
    }

    /**
     * A depth-first search. A node matches when it has an OnClick action and its
     * content-description list contains the text; otherwise the first matching child wins, and
     * null means nothing in the subtree matched.
     */
    private fun clickOf(node: SemanticsNode, description: String): (() -> Unit)? {
        val action = node.config.getOrNull(SemanticsActions.OnClick)?.action
        if (action != null && description in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) {
            // Wraps the action so the caller gets a plain function. The Boolean the action returns
            // is dropped.
            return { action() }
        }
        return node.children.firstNotNullOfOrNull { clickOf(it, description) }
    }
}
