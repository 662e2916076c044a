package com.lanvivan.recap.impl.presentation

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.book.model.Audiobook
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.AudioCard
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.UserProfile
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.run.ComposeDispatch
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class RecapActivityRecapTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    // The preferences' values outlive the test's application: the next test starts with no stored session.
    @After
    fun stop() {
        server.stop(0)
        storage.remove()
    }

    private fun signedIn(): Lanvivan {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // A signed-in user (the screen closes at start without a session), stored as the app stores it.
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        return app
    }

    // Compose's one main dispatcher may hold a dispatch an earlier test left pending.
    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.texts(): List<String> =
        all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun anAudiobooksRecapTellsTheTracksListened() {
        val context = signedIn()
        // As the player opens the recap of an audiobook of the library (RecapLauncherImpl.openRecapFromProgress).
        val card = AudioCard(
            uuid = "card-tides", progress = 0, speed = 1f, state = ICard.State.IN_PROGRESS, isHidden = false,
            isInChildLibrary = false, startedAt = 0, accessedAt = 0, finishedAt = 0, previewFinishedAt = 0,
        )
        val intent = Intent(context, RecapActivity::class.java)
            .putExtra("RECAP_BOOK_KEY", Audiobook(uuid = "ab-tides", title = "Tides", card = card))
            .putExtra("RECAP_PROGRESS_SECONDS_KEY", 30)
            .putExtra("RECAP_TRACK_NUMBER_KEY", 1)
        val activity = Robolectric.buildActivity(RecapActivity::class.java, intent).setup().get()
        // The recap comes from the stand-in on another thread; the screen is a bottom sheet in its own window.
        var texts = emptyList<String>()
        repeat(100) {
            if ("Continue listening" !in texts) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                texts = ShadowDialog.getLatestDialog()?.window?.decorView?.composeRoot()?.semanticsOwner
                    ?.unmergedRootSemanticsNode?.texts().orEmpty()
            }
        }

        // The recap of the tracks listened so far is ready (its text is drawn in the footnote's page).
        assertFalse(activity.isFinishing)
        assertTrue(texts.toString(), "The recap may contain errors" in texts)
        assertTrue(texts.toString(), "Continue listening" in texts)
    }
}
