package com.lanvivan.feature.search.ui

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.analytics.events.AppScreenRouterImpl
import app.analytics.events.BookReaderOpenTracker
import app.book.model.Book2
import app.search2.BookShareContent
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.model.params.SearchMode
import com.lanvivan.core.model.params.SearchParams
import com.lanvivan.injection.SessionStorageModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import search.ui.fragment.Search2Fragment

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class Search2ActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private var controller: ActivityController<Search2Activity>? = null

    // The preferences' values outlive the test's application: the next test starts with no stored session. The screen
    // ends too: left alive, its flows' collectors wake at a later test's preference change (child mode) and bring
    // back a screen that animates on, keeping a later Compose test's idling from ending.
    @After
    fun forgetSession() {
        storage.remove()
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun signedIn(): Lanvivan {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // A signed-in user (the screen closes at start without a session), stored as the app stores it.
        storage.save(SessionInfo(UserProfile(login = "me"), passportUid = 7L, passportToken = "token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        return app
    }

    @Test
    fun theRoutersSearchOpensTheSearchScreenOnItsQuery() {
        val app = signedIn()
        val intent = (AppScreenRouterImpl(BookReaderOpenTracker()) { error("not asked") }
            .search(SearchParams(query = "dune")) as ActivityScreen).createIntent(app)

        val activity = Robolectric.buildActivity(Search2Activity::class.java, intent).also { controller = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        val screen = fragments(activity.supportFragmentManager).filterIsInstance<Search2Fragment>().single()
        assertEquals("dune", screen.requireArguments().getParcelable<SearchParams>("EXTRA_PARAMS")?.query)
    }

    @Test
    fun aBookSharedWithAFriendOpensTheSearchInItsShareMode() {
        val app = signedIn()
        val book = Book2(uuid = "b-salt", title = "Salt")
        val activity = Robolectric.buildActivity(Search2Activity::class.java,
            Intent(app, Search2Activity::class.java)).also { controller = it }.setup().get()

        // The share dialog's "friend" target, through the app's router on the screen in front.
        BookShareContent(book).prepareShare(activity)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Search2Activity::class.java.name, started.component?.className)
        assertEquals(SearchMode.ShareWithFriend(book), started.getParcelableExtra<SearchParams>("EXTRA_PARAMS")?.mode)
    }

    @Test
    fun theSameQueryTypedAgainLeavesTheScreenOffItsLoader() {
        val app = signedIn()
        val activity = Robolectric.buildActivity(Search2Activity::class.java,
            Intent(app, Search2Activity::class.java)).also { controller = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = fragments(activity.supportFragmentManager).filterIsInstance<Search2Fragment>().single()
        val viewModel = ViewModelProvider(screen)[Search2ViewModel::class.java]

        // The field reports its text again unchanged (still empty): there is nothing new to search for.
        // Frames are held: a loader left on screen animates without end.
        ShadowChoreographer.setPaused(true)
        viewModel.onQueryChanged("")
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(viewModel.searchStateFlow.value.toString(), viewModel.searchStateFlow.value is SearchState.Loading)
    }
}
