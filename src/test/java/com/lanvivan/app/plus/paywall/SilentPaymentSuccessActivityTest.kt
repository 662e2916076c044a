/*
 * The test signs a user in, builds SilentPaymentSuccessActivity with its default intent, and runs
 * the main looper. It then clicks primaryButton and checks that the activity is finishing, with no
 * other screen involved. forgetSession removes the stored session afterwards.
 */
package com.lanvivan.app.plus.paywall

import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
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

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class SilentPaymentSuccessActivityTest {

    /**
     * The app's own session storage; the signed-in user is written here and removed after the
     * test.
     */
    private val storage = SessionStorageModule().provideSessionStorage()

    @After
    fun forgetSession() = storage.remove()

    @Test
    fun continueClosesTheSuccessScreen() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Saved and then restored before the activity is built, so the activity starts with a
        // signed-in user.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "me"), passportUid = 7L, passportToken = "token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }

        // Built without an explicit intent, so the activity gets Robolectric's default intent with
        // no extras.
        val activity = Robolectric.buildActivity(SilentPaymentSuccessActivity::class.java).setup().get()
        // Runs work posted during setup, so the button is in its final state before the click.
        shadowOf(Looper.getMainLooper()).idle()

        // performClick runs the click listener at once on this thread, so isFinishing can be
        // checked straight after it.
        activity.findViewById<android.view.View>(R.id.primaryButton)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
