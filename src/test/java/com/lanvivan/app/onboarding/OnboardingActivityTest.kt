/*
 * The test signs a user in, opens OnboardingActivity, and lets its topics request fail. It then
 * polls the main looper until the error step is built, presses close on that step, and checks
 * three results: the screen finishes, the onboarding preference is cleared, and MainActivity
 * starts. The test changes both the preference and the stored session, and forget puts them back
 * afterwards.
 */
package com.lanvivan.app.onboarding

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.main.MainActivity
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.injection.SessionStorageModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
class OnboardingActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()

    // The preferences' values outlive the test's application: the next test starts signed out, onboarding pending.
    @After
    fun forget() {
        storage.remove()
        // Closing the error step sets this to false, so it is set back to true here.
        Preferences.shouldShowOnboardingScreen = true
    }

    @Test
    fun topicsThatCannotBeLoadedShowTheErrorStepAndCloseOpensTheMainScreen() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // A signed-in user (the screen closes at start without a session), stored as the app stores it.
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // No stand-in serves the onboarding topics, so their request fails.
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, Intent(app, OnboardingActivity::class.java))
            .setup().get()

        // The failure arrives on another thread, so the test polls: each pass runs the main
        // looper, then sleeps 20 ms. It stops when error_close exists or after 10 s; in the second
        // case the !! below throws and the test fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.findViewById<View>(R.id.error_close) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Once the error step is shown, the progress indicator must no longer be on screen.
        assertFalse(activity.findViewById<View>(R.id.progress_bar)!!.isShown)
        activity.findViewById<View>(R.id.error_close)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertFalse(Preferences.shouldShowOnboardingScreen)
        // Read from the application's shadow, which records activities started through any context
        // of the app.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
