/*
 * The test signs a user in, builds SeriesActivity with an intent for the series "series-1", and
 * lets one second of main-looper time pass. It then clicks buttonBack and checks that the activity
 * is finishing. The activity is checked before the click as well, so the final assertion can only
 * pass because of the click. forgetSession removes the stored session afterwards.
 */
package com.lanvivan.app.series

import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class SeriesActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()

    // The preferences' values outlive the test's application: the next test starts with no stored session.
    @After
    fun forgetSession() = storage.remove()

    @Test
    fun backButtonClosesTheSeriesScreen() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // A signed-in user (the screen closes at start without a session), stored as the app stores it.
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // The intent carries only the series ID, which is all the screen needs in order to start.
        val intent = SeriesActivity.IntentBuilder(app).withSeriesUuid("series-1").createIntent()
        val activity = Robolectric.buildActivity(SeriesActivity::class.java, intent).setup().get()
        // Advances the main looper's clock by one second, so start-up work, including delayed
        // work, runs before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // If the screen closed during start-up, the final assertion would pass without the click,
        // so it is ruled out here.
        assertFalse(activity.isFinishing)
        // performClick runs the listener at once, so the result can be checked on the next line.
        activity.findViewById<View>(R.id.buttonBack)!!.performClick()

        assertTrue(activity.isFinishing)
    }
}
