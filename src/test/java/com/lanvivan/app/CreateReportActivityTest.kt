/*
 * Drives the report screen as a signed-in user and checks that tapping done with a malformed email
 * keeps the screen open and shows one toast. A session is saved to the module's storage and
 * restored into the session manager before the activity is built. The intent builder supplies the
 * title, problem and problem type. The main looper is idled after creation and again after the
 * menu click, so posted work runs before the asserts, and the @After hook wipes the stored
 * session.
 */
package com.lanvivan.app

import android.content.ComponentName
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.R
import com.lanvivan.app.audio2.service.Audio2Service
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.ContentProblem
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class CreateReportActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()

    // The preferences' values outlive the test's application: the next test starts with no stored session.
    @After
    fun forgetSession() = storage.remove()

    @Test
    fun doneWithAnInvalidEmailKeepsTheReportOpenAndSaysWhy() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Makes any bind to the audio service fail, so starting the activity does not depend on
        // that service.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // A signed-in user (the screen closes at start without a session); the screen fills the email from the profile.
        val profile = UserProfile(login = "me", info = UserProfile.Info(email = "me@example.com"))
        storage.save(SessionInfo(profile, passportUid = 7L, passportToken = "token", secret = "secret"))
        // This must follow the save: restoreSession is suspend, so runBlocking waits until the
        // stored session is loaded, and the cast throws if storageFor returns another manager
        // type.
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        val intent = CreateReportActivity.CreateReportIntentBuilder(app)
            .setTitle("A book")
            .setProblem(ContentProblem(id = "text", resourceType = ContentProblem.ResourceType.BOOK, resourceUuid = "b1"))
            .setProblemType(ContentProblem.ContentType("text", "Text errors"))
            .createIntent()
        val activity = Robolectric.buildActivity(CreateReportActivity::class.java, intent).setup().get()
        // Runs the tasks the start posted, so the email field holds its filled value before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val email = activity.findViewById<EditText>(R.id.input_email)!!
        assertEquals("A book", activity.findViewById<Toolbar>(R.id.toolbar)!!.title)
        assertEquals("me@example.com", email.text.toString())

        email.setText("not an email")
        shadowOf(activity).clickMenuItem(R.id.action_done)
        shadowOf(Looper.getMainLooper()).idle()

        // Together the two asserts show that validation stopped the submit: the activity did not
        // finish, and exactly one toast was shown during this test.
        assertFalse(activity.isFinishing)
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
