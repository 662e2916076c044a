/*
 * Robolectric tests that drive MainActivity to its assistant tab and check what the tab shows.
 * Each test builds the screen through openAssistantTab, which saves and restores a session, forces
 * the AI_ENABLED flag on and selects the tab. The assistant server listens on the port taken from
 * WebChatManager.ASSISTANT_TEST_URL and is started either before the tab opens or only after the
 * error state appears. The chat setup runs off the main thread, so await keeps pumping the main
 * looper and its clock until a condition holds. Recursive finders walk the view tree and the
 * Compose semantics tree to reach the WebView and the retry button, and stop tears down the
 * servers, the flag override, the activity and the saved session.
 */
package com.lanvivan.conductor

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.app.main.MainActivity
import com.lanvivan.conductor.impl.presentation.fragment.ConductorFragment
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.run.HostNetwork
import com.lanvivan.run.ComposeDispatch
import com.lanvivan.run.HostWebView
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.assistant.AssistantStandIn
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn
import webchat.WebChatManager
import java.net.URI
import java.time.Duration

/**
 * The main screen's assistant tab, shown with its flag on for a user without a child restriction, sets up the
 * assistant and shows its web chat from the assistant's server (the stand-in where the test endpoint points it); without
 * the server it shows the error state, whose retry reaches the chat once the server is back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class, HostWebView::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class AssistantChatTest {
    /**
     * Session storage that openAssistantTab writes the signed-in user into; stop removes it after
     * each test.
     */
    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    /**
     * GraphQL server started on port 8080 as soon as the test instance is built, with rest
     * attached to it through serveOn; stop shuts it down with no delay.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }
    /**
     * Port the assistant server must listen on, read from the test URL so the WebView's request
     * reaches it; URI.port is -1 when the URL names no explicit port.
     */
    private val assistantPort = URI(WebChatManager.ASSISTANT_TEST_URL).port
    /**
     * Null until a test starts the assistant server; the second test leaves it null at first so
     * the chat setup fails.
     */
    private var assistant: HttpServer? = null

    /**
     * Kept so that stop can clear the flag override and take the activity down its lifecycle.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    @After
    fun stop() {
        // Removes the override set in openAssistantTab; the ?. calls skip this when no activity
        // was built.
        main?.get()?.flagsManager?.removeOverride(FlagsManager.Flag.AI_ENABLED.key)
        // Takes the activity through pause, stop and destroy, the reverse of the setup that
        // created it.
        main?.pause()?.stop()?.destroy()
        assistant?.stop(0)
        server.stop(0)
        storage.remove()
    }

    @Test
    fun theAssistantTabShowsItsChat() {
        // The assistant server is up before the tab opens, so the chat loads on the first attempt.
        assistant = AssistantStandIn().start(assistantPort)
        val chat = openAssistantTab()

        // isShown needs the WebView and every ancestor visible and attached, so this waits until
        // the chat is actually on screen.
        await { chatWebView(chat)?.isShown == true }
        val page = chatWebView(chat)!!
        // The chat URL is loaded with show_input=1 and is_embedded=1 appended, in that order.
        assertEquals("${WebChatManager.ASSISTANT_TEST_URL}?show_input=1&is_embedded=1", shadowOf(page).lastLoadedUrl)
        // The page body reaches the WebView through loadDataWithBaseURL, so the served HTML is
        // checked there rather than through lastLoadedUrl.
        assertTrue("the chat's page handed over", shadowOf(page).lastLoadDataWithBaseURL.data.contains("<form id=\"input\">"))
    }

    @Test
    fun withoutItsServerTheAssistantTabShowsTheErrorWhoseRetryReachesTheChat() {
        // No assistant server runs yet, so the setup fails and the tab ends in its error state.
        val chat = openAssistantTab()
        // Waits until the retry label appears anywhere in the semantics tree.
        await { composeNodes(chat).any { "Обновить" in texts(it) } }
        // The error state holds no WebView at all.
        assertNull(chatWebView(chat))
        // single takes the one clickable node whose own text or a descendant's holds the label; no
        // match, or two matches, fails the test.
        val retry = composeNodes(chat).single { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && "Обновить" in texts(node)
        }
        // The error message is shown next to the retry.
        assertTrue(composeNodes(chat).any { "Нет подключения к интернету" in texts(it) })

        // The server comes up only now, so it is the retry, and not the first attempt, that
        // reaches it.
        assistant = AssistantStandIn().start(assistantPort)
        // Calls the click action straight through semantics; its lambda returns true when the
        // click was handled.
        assertTrue(retry.config[SemanticsActions.OnClick].action!!.invoke())

        await { chatWebView(chat) != null }
        val page = chatWebView(chat)!!
        // The chat page is loaded after the retry.
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("<main id=\"chat\">"))
        // The retry control is gone once the chat shows.
        assertTrue(composeNodes(chat).none { "Обновить" in texts(it) })
    }

    /** A signed-in user without a child restriction, the device online, the flag on: the assistant's tab pressed. */
    private fun openAssistantTab(): View {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Declaring Audio2Service unbindable makes Robolectric fail any bindService call to it
        // rather than bind it.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        HostNetwork.online(app)
        // The session is written to storage and then restored through SessionManagerImpl, so the
        // activity starts signed in as reader; runBlocking is needed because restoreSession
        // suspends.
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        val sessions = SessionStorageProvider.storageFor(app) as SessionManagerImpl
        runBlocking { sessions.restoreSession() }
        // The activity starts on the PROFILE position with no animation; the tab is switched
        // below, once the flag is set.
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app,
            MainActivityParams(moveToPosition = MainActivityParams.AdapterPosition.PROFILE, animated = false))).setup()
        main = controller
        val activity = controller.get()
        // The flag is overridden after setup, and the main looper is then idled so the work it
        // posted runs before the assistant item is selected.
        activity.flagsManager.setOverride(FlagsManager.Flag.AI_ENABLED.key, "true")
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)!!.selectedItemId = R.id.bottom_navigation_ai
        settle()
        // Searches the whole fragment tree, since ConductorFragment may be a child fragment;
        // single fails on zero or two matches.
        return fragments(activity.supportFragmentManager).single { it is ConductorFragment }.requireView()
    }

    private fun settle() {
        // Advances the looper clock by 20 ms fifty times, 1 s in all, and sleeps 10 ms between
        // rounds so other threads can post their results.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Runs the main looper (its clock too) until [condition] holds; the assistant's setup runs on other threads. */
    private fun await(condition: () -> Boolean) {
        // Ten-second wall-clock limit; once it passes, check throws IllegalStateException with the
        // message "not reached".
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "not reached" }
            // Each round moves the looper clock by 20 ms and sleeps 10 ms of real time for the
            // setup threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first: each fragment is followed by its child fragments, recursively.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Depth-first search in child order that returns the first WebView, or null when the tree has
     * none.
     */
    private fun chatWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { chatWebView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Finds the first view in the tree that is a Compose root; composeNodes depends on it.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun composeNodes(view: View): List<SemanticsNode> {
        // Flattens the unmerged semantics tree, so each node keeps its own properties; the !!
        // fails when the view holds no Compose root.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode.all()
    }

    /** The texts of a node and its descendants (a button's label is its child's). */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
