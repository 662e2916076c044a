package app.quote

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.QuoteActivity
import com.lanvivan.app.audio2.service.Audio2Service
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

/**
 * The shadows are borrowed from BookshelfFragmentTest. The listed packages are instrumented so
 * that Robolectric can apply shadows to classes in them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class QuoteScreenTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    @After
    fun stop() {
        // After each test the server is stopped and the saved session removed, so neither carries
        // over into the next test.
        server.stop(0)
        storage.remove()
    }

    @Test
    fun aQuoteOpenedByItsUuidShowsTheServersQuote() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Under Robolectric, declaring Audio2Service unbindable makes bindService for it return
        // false, so the activity does not bind the audio service.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        // restoreSession suspends and must finish before the activity starts, so it runs blocking
        // here. The cast expects the provider to hand back a SessionManagerImpl.
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // What a link or a notification opens: the quote's uuid only, the quote stored nowhere on the device.
        val intent = QuoteActivity.QuoteIntentBuilder(app).setQuoteUuid("q-salt-1").createIntent()
        val activity = Robolectric.buildActivity(QuoteActivity::class.java, intent).setup().get()

        var texts = emptyList<String>()
        // Tries up to 100 times. Each try sleeps 50 ms of real time so background work can finish,
        // then advances the main looper by 50 ms and rereads the screen. Once the sentence is
        // found, the remaining iterations skip the body.
        repeat(100) {
            if ("The sea keeps no promises, but it keeps the boats that keep theirs." !in texts) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                texts = textsUnder(activity.window.decorView)
            }
        }
        // The list of collected texts is the assertion message, so a failure shows what was on
        // screen instead.
        assertTrue(texts.toString(), "The sea keeps no promises, but it keeps the boats that keep theirs." in texts)
    }

    /**
     * Collects the text of every TextView in the view tree, depth first. The check therefore does
     * not depend on which view shows the quote.
     */
    private fun textsUnder(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsUnder(view.getChildAt(it)) }
        else -> emptyList()
    }
}
