/*
 * Opens Book2Activity for one book uuid against GraphqlStandIn and RestStandIn servers with a
 * restored reader session, and waits until BookFragment's presenter has a read/listen button
 * state. It then checks that the Read button and the top spacer have a laid-out width and that
 * clicking Read starts BookReader2Activity. The servers and the saved session are created for each
 * test instance and released in stop().
 */
package com.lanvivan.app.book2

import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.book2.fargment.BookFragment
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.reader2.BookReader2Activity
import com.lanvivan.injection.SessionStorageModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/** The book card's Read button and the spacers beside it are laid out (they had no width), and Read opens the reader. */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class BookReadButtonTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    @After
    fun stop() {
        server.stop(0)
        storage.remove()
    }

    @Test
    fun readButtonOfTheBookCardOpensTheReader() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // The session is saved and then restored before the activity is built, so the book screen
        // loads as a signed-in reader.
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        val activity = Robolectric.buildActivity(Book2Activity::class.java,
            Book2Activity.IntentBuilder(app).setUuid("b-salt").createIntent()).setup().get()
        // single() throws unless the activity holds exactly one fragment, and the cast fails if
        // that fragment is not a BookFragment.
        val fragment = activity.supportFragmentManager.fragments.single() as BookFragment
        // The book and its button state come from the stand-ins on other threads.
        repeat(100) {
            // Up to 100 rounds of 50 ms. Once the button state is set the remaining rounds skip,
            // and running out of rounds does not fail by itself; the width checks below do.
            if (fragment.presenter.currentState.readListenButtonState == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // One more idle after the state arrives lets work posted in response to it run before the
        // widths are read.
        shadowOf(Looper.getMainLooper()).idle()

        val read = activity.findViewById<View>(R.id.readButton)!!
        // A view's width stays 0 until it is laid out with a size, so this checks that the button
        // was both laid out and given room.
        assertTrue("the Read button has no width", read.width > 0)
        assertTrue("the spacers beside the row have no width", activity.findViewById<View>(R.id.topSpacer)!!.width > 0)
        read.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Only the class of the started activity is checked, not the extras the intent carries.
        assertEquals(BookReader2Activity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
