package com.lanvivan.app.comics

import android.app.Activity
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.page.PageBitmap
import app.page.PageInfo
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.book2.Comicbook2Activity
import com.lanvivan.app.book2.fargment.BookFragment
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.reader.comics.ui.views.PageView
import com.lanvivan.run.ComposeDispatch
import com.lanvivan.run.HostKeyStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/**
 * The comic card's Read opens the comics reader, which shows the comic's first page from the stand-in and turns to the next.
 * The pages are decoded as a device decodes them (native graphics), from the reader's encrypted disk cache.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class ComicsReaderPagesTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }
    private val opened = mutableListOf<ActivityController<out Activity>>()

    // Compose's one main dispatcher may hold a dispatch an earlier test left pending.
    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    @After
    fun stop() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        server.stop(0)
        storage.remove()
    }

    @Test
    fun readOnTheComicCardShowsTheFirstPageAndTurnsToTheNext() {
        // The device's key store, which keeps the key of the app's encrypted files (the comic's metadata).
        HostKeyStore.install()
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        val card = Robolectric.buildActivity(Comicbook2Activity::class.java,
            Comicbook2Activity.IntentBuilder(app).setUuid("cb-gulls").createIntent()).also { opened += it }.setup().get()
        val fragment = card.supportFragmentManager.fragments.single() as BookFragment
        await { fragment.presenter.currentState.readListenButtonState != null }
        card.findViewById<View>(R.id.readButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(card).nextStartedActivity
        assertEquals(ComicsReaderActivity::class.java.name, intent?.component?.className)

        val reader = Robolectric.buildActivity(ComicsReaderActivity::class.java, intent).also { opened += it }.setup().get()
        // The page's own picture (loaded, not its preview or placeholder, which the page shows while loading).
        await { shownPage(reader, 0) != null }

        pager(reader.window.decorView)!!.currentItem = 1
        await { shownPage(reader, 1) != null }
        assertTrue(pager(reader.window.decorView)!!.currentItem == 1)
    }

    /** The page at the position as a page view shows it once its image has come (no longer loading), or null. */
    private fun shownPage(activity: Activity, position: Int): PageBitmap? =
        pageViews(activity.window.decorView).map { it.page }
            .firstOrNull { it is PageBitmap && it !is PageInfo && it.pos == position && it.bitmap != null } as PageBitmap?

    private fun pageViews(view: View): List<PageView> = when (view) {
        is PageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { pageViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun pager(view: View): ViewPager? = when (view) {
        is ViewPager -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { pager(view.getChildAt(it)) }
        else -> null
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads), for at most 10 s. */
    private fun await(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("not reached", condition())
    }
}
