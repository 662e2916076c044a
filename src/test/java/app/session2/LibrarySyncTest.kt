package app.session2

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.util6.SyncRequests
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.app.main.MainActivity
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import com.lanvivan.core.data.local.store.QuoteLocalStore
import com.lanvivan.core.model.UserProfile
import com.lanvivan.database.LanvivanRoomDatabase
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.run.HostNetwork
import com.lanvivan.run.ComposeDispatch
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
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
 * A signed-in user's library comes down with the sync a full sync request starts, and My Books shows the book being read;
 * the user's quotes come down with it into the local store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class LibrarySyncTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    // Compose's one main dispatcher may hold a dispatch an earlier test left pending.
    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    @After
    fun stop() {
        server.stop(0)
        storage.remove()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aFullSyncRequestBringsTheLibraryIntoMyBooks() {
        val app = signInAsReaderAndRequestAFullSync()
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app,
            MainActivityParams(moveToPosition = MainActivityParams.AdapterPosition.MY_BOOKS, animated = false))).setup().get()

        // My Books' page of the main screen: its title row and the list under it.
        val myBooks = activity.findViewById<View>(R.id.titleView)!!.parent as View
        var texts = emptyList<String>()
        repeat(200) {
            if ("The Lighthouse Keeper" !in texts) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                texts = textsUnder(myBooks)
            }
        }
        assertTrue(texts.toString(), "The Lighthouse Keeper" in texts)
    }

    @Test
    fun aFullSyncBringsTheUsersQuotesIntoTheLocalStore() {
        val app = signInAsReaderAndRequestAFullSync()

        // The app's own database and quote store; the reader's quote of the stand-in's data comes down with the sync.
        val database = LanvivanRoomDatabase.build(app)
        val quotes = QuoteLocalStore(database.remoteDao())
        var synced = emptyList<QuoteEntity>()
        repeat(200) {
            if (synced.isEmpty()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                synced = runBlocking(Dispatchers.IO) { quotes.getQuotesByUuids(listOf("q-salt-1")) }
            }
        }
        database.close()
        assertEquals(listOf("The sea keeps no promises, but it keeps the boats that keep theirs."), synced.map { it.content })
        assertEquals("b-salt", synced.single().bookUuid)
    }

    /** The reader signed in, online, and the full sync the app's start asks for requested (the worker runs it). */
    private fun signInAsReaderAndRequestAFullSync(): Lanvivan {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // The device is online (the sync waits for a connected network).
        HostNetwork.online(app)
        // WorkManager with this application's worker factory (a test before this one in the same sandbox may have
        // started it with its own), in this process: the host's process is not named as the package.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setWorkerFactory(app.workerFactory)
            .setDefaultProcessName(Application.getProcessName()).build()))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }

        // What the app's start asks for: a full sync, which the worker runs.
        SyncRequests.requestFullSync()
        return app
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun textsUnder(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.unmergedRootSemanticsNode.texts()
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsUnder(view.getChildAt(it)) }
        else -> emptyList()
    }
}
