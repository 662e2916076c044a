/*
 * Opens the deep-link container activity with a bookshelf link for a signed-in user. It checks
 * that a BookshelfFragment appears somewhere in the activity's fragment tree and that the activity
 * stays open. The link is resolved off the main thread, so the test polls for up to 10 s, moving
 * the main looper's clock ahead 100 ms at a time. The saved session is removed after each test.
 */
package com.lanvivan.app.deeplink

import android.content.ComponentName
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragment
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
class DeepLinkContainerFragmentActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()

    // The preferences' values outlive the test's application: the next test starts with no stored session.
    @After
    fun forgetSession() = storage.remove()

    /**
     * Walks the tree depth-first, taking each fragment and then all fragments of its child
     * manager, so a shelf screen nested inside another fragment is found.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Sets up the signed-in app the test needs and returns it for building the intent.
     */
    private fun signedIn(): Lanvivan {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Makes any bind to the audio service fail, so starting the app doesn't bring that service
        // up.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // A signed-in user (the screen closes at start without a session), stored as the app stores it.
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        return app
    }

    @Test
    fun aShelfLinkOpensTheShelfScreen() {
        val app = signedIn()
        // A bookshelf2 link with the shelf's uuid as a query parameter.
        val intent = DeepLinkContainerFragmentActivity.createIntent(app, Uri.parse("lanvivan://bookshelf2?uuid=shelf-1"))
        val activity = Robolectric.buildActivity(DeepLinkContainerFragmentActivity::class.java, intent).setup().get()
        // The link is resolved off the main thread, then the screen is added on it.
        val deadline = System.currentTimeMillis() + 10_000
        while (fragments(activity.supportFragmentManager).none { it is BookshelfFragment } &&
            System.currentTimeMillis() < deadline) {
            // idleFor moves the looper's clock ahead 100 ms and runs every task due by then,
            // delayed ones too. The sleep gives the background threads time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        // Checked after the wait: the activity still open, and the shelf fragment present anywhere
        // in the tree.
        assertFalse(activity.isFinishing)
        assertTrue(fragments(activity.supportFragmentManager).any { it is BookshelfFragment })
    }
}
