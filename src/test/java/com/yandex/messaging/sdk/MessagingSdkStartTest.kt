/*
 * Boots the app's own Application class and checks, end to end, that observing the chat list
 * starts the messenger and its default profile. It then checks that an account change saves the
 * production environment into profile preferences. The chat list is awaited on a background
 * dispatcher while this thread pumps the main looper, because the startup work needs that looper
 * to run. Uncaught exceptions from any thread are collected by a temporary default handler and
 * printed in assertion messages. The previous handler is restored in `finally`.
 */
package com.yandex.messaging.sdk

import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth3.AuthUid
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.profile.ProfilePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class MessagingSdkStartTest {

    @Test
    fun theStartedMessengerBringsUpItsProfileAndTakesTheReadersAccount() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Robolectric makes bindService calls to Audio2Service fail instead of connecting.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val failures = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions thrown on other threads during startup are kept here so the assertions can
        // report them instead of losing them.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        try {
            val facade = MessengerFacade(app)
            // The main screen's view model reads the unread count: it starts the messenger and waits for its profile.
            val unread = CoroutineScope(Dispatchers.Default).async { facade.observeChatList().first() }
            // Polls every 10 ms for up to 10 seconds. If startup has not finished by then, the
            // check below fails and lists the collected failures.
            val deadline = System.currentTimeMillis() + 10_000
            while (!unread.isCompleted && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // One more idle runs anything posted to the main looper after the chat list was
            // delivered.
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(failures.toString(), unread.isCompleted)
            // awaitProfileComponent suspends, so runBlocking waits for it. The profile it returns
            // must be the default profile.
            val profile = runBlocking { MessagingSdk.initialize(app).profileComponent().awaitProfileComponent() }
            assertEquals(ProfilePreferences(app).defaultProfileId(), profile.getId())
            // The reader signs in: the profile's account observer keeps the account's environment for the next start.
            facade.onAccountChanged(AuthUid(AuthEnvironment.Production, 7L))
            // Idling lets the account observer's main-thread work finish before the environment is
            // read back from preferences.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(MessengerEnvironment.PRODUCTION, ProfilePreferences(app).environment())
            assertTrue(failures.toString(), failures.isEmpty())
        } finally {
            // Restoring the previous handler keeps this test's handler out of later tests.
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
