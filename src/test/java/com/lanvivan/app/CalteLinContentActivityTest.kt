/*
 * Restores a signed-in session and starts CalteLinContentActivity with the intent built for a
 * finished comic. It checks that the title view shows the finished-comic header string. The
 * session is removed after the test.
 */
package com.lanvivan.app

import android.content.ComponentName
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.book.model.Comicbook
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.audio2.service.Audio2Service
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class CalteLinContentActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()

    /**
     * Stored preferences outlive the test's application, so a session left behind would sign in
     * the next test.
     */
    @After
    fun forgetSession() = storage.remove()

    @Test
    fun endOfComicScreenShowsTheFinishedComicHeader() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Binding the audio service fails instead of starting it while the activity runs.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "me"), passportUid = 7L, passportToken = "token", secret = "secret"))
        // The session is restored before the activity is built, so the screen opens signed in.
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // The intent the comics reader starts when the comic ends.
        val intent = CalteLinContentActivity.IntentBuilder(app).setBook(Comicbook(uuid = "c1", title = "Comic")).build()

        val activity = Robolectric.buildActivity(CalteLinContentActivity::class.java, intent).setup().get()
        // Runs the work the activity posted during setup before its title is read.
        shadowOf(Looper.getMainLooper()).idle()

        val title = activity.findViewById<TextView>(com.lanvivan.app.R.id.text_title)!!
        // The title text is read back as a string and compared with the resource string.
        assertEquals(app.getString(com.lanvivan.app.R.string.book_alert_after_finished_comic_title), title.text.toString())
    }
}
