package com.lanvivan.feature.reader2

import android.content.ComponentName
import android.os.Looper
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
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
class BookReader2ActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    // The preferences' values outlive the test's application: the next test starts with no stored session.
    @After
    fun stop() {
        server.stop(0)
        storage.remove()
    }

    @Test
    fun theRoutersReaderOpensTheReaderWithItsButtons() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // The session's secret is the stand-in's (its metadata_secret): the book's metadata comes sealed with it.
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "aGFyYm91ci1jeWNsZS0xNg=="))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        val intent = (AppScreenRouterImpl(BookReaderOpenTracker()) { error("not asked") }
            .reader(Book2(uuid = "b-salt", title = "Salt"), null, null, null, "test") as ActivityScreen).createIntent(app)

        val activity = Robolectric.buildActivity(BookReader2Activity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertFalse(activity.isFinishing)
        assertNotNull(activity.findViewById<ImageView>(R.id.more_button)!!.drawable)
    }
}
