/*
 * Opens a book screen for a signed-in user while a local GraphQL server, with the REST routes
 * served on it, runs on port 8080. It waits for the book to load, clicks the more button and then
 * the Contents item of the dialog that appears. It checks that a BookContentDialogFragment got a
 * view among the book fragment's children. withText and shows walk the dialog's view tree to find
 * the clickable row with that label. The server is stopped and the session removed after the test.
 */
package com.lanvivan.app

import android.content.ComponentName
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.app.book2.fargment.BookFragment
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
import org.robolectric.shadows.ShadowDialog
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/** The book card's "Contents" menu item opens the table of contents (it threw: the download check ran on the main thread). */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class BookContentDialogFragmentTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    /**
     * Property initializers run for each test instance, so every test starts its own server on
     * port 8080. stop must free the port before the next server can start.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    @After
    fun stop() {
        server.stop(0)
        storage.remove()
    }

    @Test
    fun contentsItemOfTheMoreMenuOpensTheTableOfContents() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        // The session is restored before the activity is built, so the book screen starts signed
        // in.
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // setup drives the activity to resumed; the book is chosen by uuid through the activity's
        // own intent builder.
        val activity = Robolectric.buildActivity(Book2Activity::class.java,
            Book2Activity.IntentBuilder(app).setUuid("b-salt").createIntent()).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as BookFragment
        // The book comes from the stand-ins on other threads; the menu needs it.
        repeat(100) {
            // Polls up to 100 times at 50 ms intervals, about five seconds in all, draining the
            // main looper each time. Once the book is set, the remaining rounds do nothing.
            if (fragment.presenter.currentState.book == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        // The table of contents closes itself once its load ends (an error, or the chapter picker it hands over to).
        val opened = mutableListOf<Fragment>()
        // Registered before the click and not recursive, so it records only fragments added
        // directly to the book fragment's child manager. Recording at view creation catches the
        // dialog even if it has dismissed itself by the time of the assertion.
        fragment.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                opened += f
            }
        }, false)
        // The more button opens a dialog; idling lets the dialog show before its views are
        // searched.
        activity.findViewById<View>(R.id.toolbar_menu_more)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val contents = app.getString(com.lanvivan.core.ui.R.string.contents)
        // checkNotNull fails with the label in its message if no clickable view shows that text.
        checkNotNull(withText(ShadowDialog.getLatestDialog().window!!.decorView, contents)) { "no $contents item" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The list of opened fragments serves as the failure message, so a failure shows what
        // opened instead.
        assertTrue(opened.toString(), opened.any { it is BookContentDialogFragment })
    }

    /** The innermost clickable view that shows [text]. */
    private fun withText(view: View, text: String): View? {
        // The search is depth-first, with children searched before the view itself. The deepest
        // clickable match wins, and a view is chosen only when none of its descendants qualify.
        val inner = (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { withText(group.getChildAt(it), text) } }
        return inner ?: view.takeIf { it.hasOnClickListeners() && shows(it, text) }
    }

    /**
     * True if the view is a TextView with exactly that text, or has such a TextView anywhere below
     * it; a leaf that is not a TextView gives false.
     */
    private fun shows(view: View, text: String): Boolean =
        (view as? TextView)?.text?.toString() == text ||
            (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })
}
