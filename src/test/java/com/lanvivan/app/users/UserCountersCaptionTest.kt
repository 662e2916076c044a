/*
 * Opens another user's profile screen against local GraphQL and REST servers and pages the profile
 * list to its end. It then checks the counters row's position, its captions and where the
 * followers counter leads. The servers start when the test instance is built. stop shuts them down
 * along with the activity and the stored session. The wait loop alternates real sleeps with
 * main-looper idling, because responses arrive on other threads, and it scrolls to the last item
 * so the list asks for the next stage.
 */
package com.lanvivan.app.users

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.app.views.UserCountersView
import com.lanvivan.app.views.base.LoadableRecyclerView
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.R
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/**
 * The shadows are BookshelfFragmentTest's. instrumentedPackages has Robolectric instrument those
 * packages' classes, so shadows can apply to them too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class UserCountersCaptionTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    /**
     * The GraphQL server gets the users from the REST resources and is started on port 8080, then
     * the REST one is attached to it with serveOn.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }
    /**
     * Kept so stop can pause, stop and destroy the activity. It stays null if the test fails
     * before building it, and the ?. calls then do nothing.
     */
    private var controller: ActivityController<UserActivity>? = null

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        // Frees port 8080 for the next test instance, which starts a new server on the same port.
        server.stop(0)
        storage.remove()
    }

    @Test
    fun anotherUsersProfileListsItsRowsDownWithItsBooksAndShelvesAndItsFollowersCounterOpensTheFollowers() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // As a link or the run opens another user's profile: by the login.
        val intent = UserActivity.IntentBuilder(app).setLogin("writer").createIntent()
        // setup takes the activity to resumed and visible. The controller is kept for teardown.
        controller = Robolectric.buildActivity(UserActivity::class.java, intent).setup()
        val activity = controller!!.get()

        // The profile, its books and its shelves come from the stand-ins on other threads, each stage asked
        // for as the list reaches its end.
        val list = activity.findViewById<LoadableRecyclerView>(R.id.recycler_view)!!
        // At most 200 rounds of 50 ms real sleep plus 50 ms of looper time, about 10 seconds of
        // wall time. Rounds after hasMore turns false do nothing.
        repeat(200) {
            if (activity.viewModel.state.hasMore) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                // Scrolling to the last item makes the list reach its end and ask for the next
                // stage. With no items yet, nothing is scrolled.
                list.adapter?.let { if (it.itemCount > 0) list.scrollToPosition(it.itemCount - 1) }
            }
        }
        val state = activity.viewModel.state
        // The state's toString is the failure message, so a wait that ran out shows what had
        // loaded.
        assertFalse(state.toString(), state.hasMore)
        assertTrue(state.toString(), state.books.isNotEmpty() && state.bookshelves.isNotEmpty())

        // The counters row and the goal button stand one under the other.
        list.scrollToPosition(0)
        // Lets the scroll back to the top lay out the first rows before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val counters = find(list)
        assertNotNull("no counters shown", counters)
        // Position 1 is the row right under the counters. It is null if that row is not laid out.
        val goal = list.layoutManager!!.findViewByPosition(1)
        assertNotNull("no row under the counters", goal)
        // The same left edge, with the counters' bottom at or above the goal's top, means the two
        // are stacked vertically, not side by side.
        assertEquals(counters!!.left, goal!!.left)
        assertTrue("${counters.bottom} > ${goal.top}", counters.bottom <= goal.top)

        // The captions are the strings that the tree names for the view's numbers, looked up here by name.
        val texts = texts(counters)
        // getIdentifier returns 0 for an unknown name, and getString then throws
        // Resources.NotFoundException, failing the test.
        fun string(name: String) = app.getString(app.resources.getIdentifier(name, "string", app.packageName))
        assertTrue(texts.toString(), texts.containsAll(listOf(string("following_count"), string("followers_count"))))

        // The counter captioned with the followers opens the user's followers.
        counters.counters.first { string("followers_count") in texts(it) }.performClick()
        // Robolectric records the intent the click started instead of launching the activity. This
        // takes that intent.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(UsersListActivity::class.java.name, opened.component?.className)
        // The cast throws if the extra is missing or of another type.
        val params = opened.getSerializableExtra("params") as UserRepository.ListParams
        assertEquals(UserRepository.ListKind.FOLLOWERS, params.kind)
        assertEquals("writer", params.login)
    }

    /**
     * Depth-first, returning the first UserCountersView found, or null when the tree has none.
     */
    private fun find(view: View): UserCountersView? = when (view) {
        is UserCountersView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Texts of every TextView under a view, in child order. TextView subclasses such as Button
     * count too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
