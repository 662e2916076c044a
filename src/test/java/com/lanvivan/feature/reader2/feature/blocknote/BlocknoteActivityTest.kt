/*
 * Opens the blocknote activity for one book with a restored, signed-in session. The first test
 * checks that the activity stays open and that a list fragment exists somewhere in its fragment
 * tree. The second test waits for the screen's own state to settle, then gives the all-notes list
 * fragment an empty state followed by a state with one bookmark, and checks that the loader is
 * hidden and the list is shown. Each test saves its session through signedIn, and the After step
 * removes it.
 */
package com.lanvivan.feature.reader2.feature.blocknote

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.book.model.Book2
import app.book.model.UserBookmark
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.view.loader.LoaderView
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.reader.book.feature.blocknote.BlocknoteViewModel.MarkerItem
import com.lanvivan.reader.book.feature.blocknote.list.BlocknoteListFragment
import java.time.Duration
import java.util.Date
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class BlocknoteActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()

    // The preferences' values outlive the test's application: the next test starts with no stored session.
    @After
    fun forgetSession() = storage.remove()

    /**
     * Returns every fragment of this manager and, depth-first, of every child manager, with each
     * parent before its children.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Must run before the activity is built: it stores the session and restores it into the app's
     * session manager.
     */
    private fun signedIn(): Lanvivan {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // A signed-in user (the screen closes at start without a session), stored as the app stores it.
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        return app
    }

    @Test
    fun aBooksBlocknoteOpensWithItsPages() {
        val app = signedIn()
        // As the reader opens the blocknote of its book.
        val intent = BlocknoteActivity.IntentBuilder(app).book(Book2(uuid = "b-salt", title = "Salt")).createIntent()
        val activity = Robolectric.buildActivity(BlocknoteActivity::class.java, intent).setup().get()
        // Gives the activity's startup work one second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertFalse(activity.isFinishing)
        assertTrue(fragments(activity.supportFragmentManager).any { it is BlocknoteListFragment })
    }

    @Test
    fun theEmptyNotesLoaderGivesWayToTheListWhenANoteArrives() {
        val app = signedIn()
        val intent = BlocknoteActivity.IntentBuilder(app).book(Book2(uuid = "b-salt", title = "Salt")).createIntent()
        val activity = Robolectric.buildActivity(BlocknoteActivity::class.java, intent).setup().get()
        // The screen settles first (its notes loaded, its search text set on a timer): it pushes no state of its own below.
        repeat(100) {
            val screen = activity.viewModel.viewState
            if (screen.isLoading || screen.filterText == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
        // Drains the looper's remaining tasks before the states below are pushed.
        shadowOf(Looper.getMainLooper()).idle()
        val allNotes = fragments(activity.supportFragmentManager).filterIsInstance<BlocknoteListFragment>()
            .first { it.requireArguments().getSerializable("arg_marker_item_type") == MarkerItem.Type.UNDEFINED }
        // The bookmark belongs to the same book the screen was opened for.
        val bookmark = UserBookmark("bm-salt-1", "b-salt", null, "epubcfi(/6/4!/4/2)", "Rope remembers every knot.", Date(0), 40, false)

        // Pushes an empty state first, so the next state is a change from no notes to one note.
        allNotes.renderState(BlocknoteListFragment.State(emptyList(), null, false, ""))
        shadowOf(Looper.getMainLooper()).idle()
        allNotes.renderState(BlocknoteListFragment.State(listOf(MarkerItem(bookmark)), null, false, ""))
        shadowOf(Looper.getMainLooper()).idle()

        val page = allNotes.requireView() as ViewGroup
        // single() requires exactly one loader and exactly one recycler view among the page's
        // direct children.
        assertEquals(View.GONE, page.children.filterIsInstance<LoaderView>().single().visibility)
        assertEquals(View.VISIBLE, page.children.filterIsInstance<RecyclerView>().single().visibility)
    }
}
