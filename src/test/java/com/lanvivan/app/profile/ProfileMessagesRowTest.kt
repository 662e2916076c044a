/*
 * The test signs a user in, starts MainActivity on the profile page, and clicks the parent view of
 * messagesBadge, which is the row that holds the badge. It then checks that the next activity
 * started from MainActivity is MessengerActivity. The controller is kept in a field, so stop can
 * take the activity through pause, stop and destroy before it closes the server on port 8080 and
 * removes the stored session.
 */
package com.lanvivan.app.profile

import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.app.main.MainActivity
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.messenger.MessengerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/** The profile tab's messages row opens the app's chat in the messenger. */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class ProfileMessagesRowTest {
    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    /**
     * Started for each test instance; stop closes it, so that port 8080 is free for the next test.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    /**
     * Null until the activity is built, so teardown skips the lifecycle calls if setup failed
     * earlier.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        // The activity is destroyed before the server stops.
        main?.pause()?.stop()?.destroy()
        server.stop(0)
        storage.remove()
    }

    @Test
    fun theMessagesRowOpensTheMessenger() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app,
            MainActivityParams(moveToPosition = MainActivityParams.AdapterPosition.PROFILE, animated = false))).setup()
        main = controller
        // Runs the work posted during setup, so the row and its click listener exist before the
        // click.
        shadowOf(Looper.getMainLooper()).idle()

        (controller.get().findViewById<View>(R.id.messagesBadge)!!.parent as View).performClick()

        // Read from the activity's own shadow, which records the intent the row's click started.
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(MessengerActivity::class.java.name, started.component?.className)
    }
}
