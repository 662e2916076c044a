/*
 * Starts ParseDeepLinkActivity for a signed-in user with a crowd_test link that carries no id, and
 * checks that the next activity it starts is MainActivity. The link is resolved off the main
 * thread, so the test polls for up to 10 s. The activity controller is kept so the @After step can
 * pause, stop and destroy the activity before the stored session is removed.
 */
package com.lanvivan.app.deeplink

import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.ParseDeepLinkActivity
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.main.MainActivity
import com.lanvivan.architecture.navigation.DeepLinkScreenParams
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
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

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class ParseDeepLinkActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private var screen: ActivityController<ParseDeepLinkActivity>? = null

    // The preferences' values outlive the test's application: the next test starts with no stored session.
    @After
    fun closeAndForgetSession() {
        // Takes the activity through pause, stop and destroy, the lifecycle steps setup() left
        // undone.
        screen?.pause()?.stop()?.destroy()
        storage.remove()
    }

    @Test
    fun aCrowdTestLinkWithoutAnIdOpensTheMainScreen() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // A crowd_test link with no id parameter.
        val intent = ParseDeepLinkActivity.createIntent(app, DeepLinkScreenParams("lanvivan://crowd_test"))

        val activity = Robolectric.buildActivity(ParseDeepLinkActivity::class.java, intent).setup().also { screen = it }.get()

        // The link is resolved off the main thread; the screen then starts the next one.
        val deadline = System.currentTimeMillis() + 10_000
        // nextStartedActivity takes the intent off the shadow's queue, so each poll sees a given
        // start only once, and the first one found is kept.
        var next = shadowOf(activity).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Runs whatever the background work has posted to the main looper so far.
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
        }
        // Compares class names. If nothing started within the deadline, next is null and the
        // assertion fails.
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }
}
