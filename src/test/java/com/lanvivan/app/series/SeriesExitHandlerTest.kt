/*
 * Two tests call SeriesExitHandler.launch on a plain Activity and check what it does: it starts
 * FollowSeriesActivity for a result when the third argument is true and the book has a series, and
 * otherwise it just finishes the activity. The third test starts the full app with a
 * GraphqlStandIn server on port 8080 and a signed-in session, opens FollowSeriesActivity, and
 * accepts the offer in its dialog. It then polls until the dialog is shown again, and checks that
 * the loader is gone and the screen is still open. That test creates its server and storage
 * locally, and nested finally blocks take down the activity first, then the server and the
 * session.
 */
package com.lanvivan.app.series

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.book.model.Book2
import app.book.model.Series
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.injection.SessionStorageModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SeriesExitHandlerTest {

    /**
     * One book with one series, "series-1"; the first and third tests use it, and the second test
     * uses it in its first case.
     */
    private val book = Book2(uuid = "book-1", title = "Book", series = listOf(Series(uuid = "series-1")))

    @Test
    fun leavingABookOfAnUnseenSeriesOffersToFollowIt() {
        // Gives Preferences the application context before SeriesExitHandler.launch runs.
        Preferences.init(ApplicationProvider.getApplicationContext<Context>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        SeriesExitHandler.launch(activity, book, true)

        // Read as a started-for-result entry, so both the intent and its request code can be
        // checked.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FollowSeriesActivity::class.java.name, started.intent.component?.className)
        // The request code is checked as an exact value, so it must match the one
        // SeriesExitHandler uses.
        assertEquals(10190, started.requestCode)
        // The book must arrive as a serializable extra under the "extra_book" key, equal to the
        // one passed in.
        assertEquals(book, started.intent.getSerializableExtra("extra_book"))
        // While the follow screen is opening, the reader itself must not close.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withoutTheFollowPromptOrASeriesTheReaderJustCloses() {
        Preferences.init(ApplicationProvider.getApplicationContext<Context>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With false as the third argument, the handler finishes the activity even though the book
        // has a series.
        SeriesExitHandler.launch(activity, book, false)
        assertTrue(activity.isFinishing)

        val other = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A book with no series finishes the activity even with true, and starts no other screen.
        SeriesExitHandler.launch(other, Book2(uuid = "book-2"), true)
        assertTrue(other.isFinishing)
        assertNull(shadowOf(other).nextStartedActivity)
    }

    /**
     * The method-level Config adds the app class, shadows and instrumented packages for this test
     * only; the sdk comes from the class-level Config.
     */
    @Test
    @Config(
        application = Lanvivan::class,
        shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
        instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
    )
    fun aFollowThatFailsOffersTheSeriesAgain() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Created inside the test rather than as fields, because only this test needs the server
        // and the session; the outer finally releases both.
        val storage = SessionStorageModule().provideSessionStorage()
        val rest = RestStandIn.fromResources()
        val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }
        try {
            shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
            storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
            runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
            // setup takes FollowSeriesActivity to resumed, so its follow offer dialog is already
            // showing when the next line reads it.
            val screen = Robolectric.buildActivity(FollowSeriesActivity::class.java,
                FollowSeriesActivity.Builder(app).setBook(book).createIntent()).setup()
            try {
                // The back-end knows no series "series-1": following it fails, on another thread.
                val dialog = ShadowDialog.getLatestDialog() as AlertDialog
                // Pressing the positive button starts the follow request.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // Waits up to about 5 s: each pass in which the dialog is hidden sleeps 50 ms and
                // then runs the main looper; once the dialog shows again, the remaining passes do
                // nothing.
                repeat(100) {
                    if (!dialog.isShowing) {
                        Thread.sleep(50)
                        shadowOf(Looper.getMainLooper()).idle()
                    }
                }

                // The loader goes and the offer stands again, to follow or not.
                assertTrue(dialog.isShowing)
                // The loader's visibility must be exactly GONE.
                assertEquals(View.GONE, screen.get().findViewById<View>(com.lanvivan.R.id.loader)!!.visibility)
                assertFalse(screen.get().isFinishing)
            } finally {
                // Takes the activity through pause, stop and destroy even when an assertion above
                // failed.
                screen.pause().stop().destroy()
            }
        } finally {
            // Stops the server and removes the stored session even when the activity could not be
            // built.
            server.stop(0)
            storage.remove()
        }
    }
}
