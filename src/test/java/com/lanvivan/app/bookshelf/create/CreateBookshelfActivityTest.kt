/*
 * Checks that the create-bookshelf activity stays open for a signed-in user when it is started
 * with the intent its builder makes. Before the activity is built, a session is saved through the
 * session-storage module. The app's session manager then restores it, so the screen starts signed
 * in. The saved session is cleared after each test.
 */
package com.lanvivan.app.bookshelf.create

import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class CreateBookshelfActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own storage object.
     */
    private val storage = SessionStorageModule().provideSessionStorage()

    // The preferences' values outlive the test's application: the next test starts with no stored session.
    @After
    fun forgetSession() = storage.remove()

    @Test
    fun theDeepLinksNewShelfOpensTheCreateScreen() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Makes any bind to the audio service fail in the shadow application, so starting the app
        // doesn't bring that service up.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "token", secret = "secret"))
        // Loads the saved session into the session manager the app uses. The cast relies on the
        // storage provider returning that implementation. runBlocking waits for the restore before
        // the activity exists.
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // The intent of the "create bookshelf" deep link: the builder's own mode (CREATE), which draws a random cover.
        val intent = CreateBookshelfActivity.Builder(app).createIntent()

        // setup() takes the activity through create, start, resume and visible. Idling the main
        // looper then runs the work those steps posted.
        val activity = Robolectric.buildActivity(CreateBookshelfActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // A screen that refuses to start calls finish(), so a false value means it kept itself
        // open.
        assertFalse(activity.isFinishing)
    }
}
