/*
 * Opens CreateQuoteActivity in create mode for an unsynced quote with no comment, types a comment
 * and taps done. It then waits for the activity to finish and checks that it returned RESULT_OK
 * with a quote carrying the typed comment. The session is restored first and removed afterwards.
 */
package com.lanvivan.app

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.book.model.Book2
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import java.util.Date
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
class CreateQuoteActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()

    // The preferences' values outlive the test's application: the next test starts with no stored session.
    @After
    fun forgetSession() = storage.remove()

    @Test
    fun doneSavesTheQuoteWithTheTypedCommentAndReturnsIt() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // A signed-in user (the screen closes at start without a session), stored as the app stores it.
        storage.save(SessionInfo(UserProfile(login = "me"), passportUid = 7L, passportToken = "token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // The quote starts with a null comment, so the comment found in the result comes from the
        // typed text.
        val quote = Quote(
            uuid = "q1", content = "a line", comment = null, createdAt = Date(0), isLiked = false, likesCount = 0,
            commentsCount = 0, color = 0, cfi = "/4/2", isUnsynced = true, creator = UserProfile(login = "me"),
            book = Book2(uuid = "b1", title = "Book"), isHidden = false, progress = null, isEditing = true,
        )
        // The quote and mode travel under the keys quote and mode; the saved quote is read back
        // from the result under quote as well.
        val intent = Intent(app, CreateQuoteActivity::class.java)
            .putExtra("quote", quote)
            .putExtra("mode", CreateQuoteActivity.Mode.CREATE)
        val activity = Robolectric.buildActivity(CreateQuoteActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<EditText>(R.id.mlInputComment)!!.setText("worth keeping")
        // Clicks the done item through the activity's options menu, as a toolbar tap would.
        shadowOf(activity).clickMenuItem(R.id.action_done)

        // The save may complete off the main thread, so the loop drains the main looper every 20
        // ms until the activity finishes, for at most 10 seconds. On timeout it goes straight on
        // to the assertions.
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = shadowOf(activity).resultIntent.getSerializableExtra("quote") as Quote
        assertEquals("worth keeping", saved.comment)
    }
}
