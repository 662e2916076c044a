/*
 * Opens the reader activity through the app's screen router with a signed-in session, against
 * local GraphQL and REST servers on port 8080 and a web view shadow. It checks that the activity
 * stays open and its more button has a drawable. It then waits for the page loaded into the web
 * view, checks that the page names the contents root and the first chapter, and asks the web view
 * client for that chapter the way the page would, checking its text. The activity controller is
 * kept in a field so the After step can pause, stop and destroy it before stopping the server and
 * removing the stored session.
 */
package com.lanvivan.feature.reader2

import android.content.ComponentName
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.analytics.events.AppScreenRouterImpl
import app.analytics.events.BookReaderOpenTracker
import app.book.model.Book2
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.run.HostWebView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class, HostWebView::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class BookReader2ActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    /**
     * One server on port 8080 answers GraphQL and, through serveOn, REST as well.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    // The preferences' values outlive the test's application: the next test starts with no stored session.
    private var reader: ActivityController<BookReader2Activity>? = null

    @After
    fun stop() {
        // Tears the activity down before the server stops. The controller is null if the test
        // failed before setup.
        reader?.pause()?.stop()?.destroy()
        server.stop(0)
        storage.remove()
    }

    @Test
    fun theRoutersReaderOpensTheReaderWithItsButtonsAndHandsItsWebViewTheBooksFirstChapter() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // The session's secret is the stand-in's (its metadata_secret): the book's metadata comes sealed with it.
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "aGWoWy03jf3woIJfWM3xWt=="))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // The router's lambda throws, so the test fails if building the reader screen ever calls
        // it.
        val intent = (AppScreenRouterImpl(BookReaderOpenTracker()) { error("not asked") }
            .reader(Book2(uuid = "b-salt", title = "Salt"), null, null, null, "test") as ActivityScreen).createIntent(app)

        reader = Robolectric.buildActivity(BookReader2Activity::class.java, intent).setup()
        val activity = reader!!.get()
        // Gives the activity's startup work one second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertFalse(activity.isFinishing)
        assertNotNull(activity.findViewById<ImageView>(R.id.more_button)!!.drawable)
        // The page that boots the JS reader comes once the web view is laid out: it names the book's chapters, which the
        // web view then asks for under the contents' root (the host runs no JavaScript: the request is made here as the
        // page's script makes it, by the chapter's URL).
        val web = activity.findViewById<WebView>(R.id.web_view)!!
        // Polls at most 200 times, sleeping 50 ms and idling the looper 50 ms each time, until the
        // shadow records a loadDataWithBaseURL call.
        repeat(200) {
            if (shadowOf(web).lastLoadDataWithBaseURL == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
        // If no page was ever loaded this is an empty string, and the next assert then fails with
        // an empty message.
        val html = shadowOf(web).lastLoadDataWithBaseURL?.data.orEmpty()
        // The message is the page's first 200 characters, enough to show what did load.
        assertTrue(html.take(200), "\"contentsRootPath\": \"OEBPS\"" in html && "\"customURL\": \"ch1.xhtml\"" in html)
        // A hand-built GET request for the chapter's file URL. shouldInterceptRequest must return
        // a response, or the !! throws.
        val chapter = web.webViewClient.shouldInterceptRequest(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("file:///ch1.xhtml")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })!!.data.readBytes().toString(Charsets.UTF_8)
        assertTrue(chapter, "<h1>The Vote</h1>" in chapter && "The herring never came that autumn." in chapter)
    }
}
