/*
 * Drives the book screen from start to finish. A session is saved and restored, Book2Activity is
 * started for one book uuid, and the test waits until the author label appears in the view tree.
 * It then clicks the label and expects an AuthorFragment among the activity's fragments. The
 * GraphQL and REST servers are built from resources each time the class is instantiated and listen
 * on port 8080. stop shuts the server down and removes the saved session after each test.
 */
package app.fragment

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.author.AuthorFragment
import com.lanvivan.app.book2.Book2Activity
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class FragmentScreenNavigationTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    @After
    fun stop() {
        server.stop(0)
        storage.remove()
    }

    @Test
    fun theBookScreensAuthorOpensTheAuthorScreen() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Binding Audio2Service is declared to fail, so the activity cannot connect to the audio
        // service during the test.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        // restoreSession is awaited directly so the saved session is active before the activity is
        // created.
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        val intent = Book2Activity.IntentBuilder(app).setUuid("b-salt").createIntent()
        val activity = Robolectric.buildActivity(Book2Activity::class.java, intent).setup().get()

        // The book and its author come from the stand-ins on other threads.
        var author: TextView? = null
        // Polls up to 100 rounds. Each round sleeps 50 ms of real time and then advances the main
        // looper by 50 ms. If the label never appears, author!! throws at the click.
        repeat(100) {
            if (author == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                author = textView(activity.window.decorView, "Mara Quill")
            }
        }
        author!!.performClick()
        // Runs the work the click posted to the main looper before the fragments are read.
        shadowOf(Looper.getMainLooper()).idle()

        val fragments = activity.supportFragmentManager.fragments
        assertTrue(fragments.toString(), fragments.any { it is AuthorFragment })
    }

    /**
     * Searches the tree depth first and returns the first TextView whose text equals the given
     * string exactly, or null.
     */
    private fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}
