package com.lanvivan.feature.webview.impl

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.webview2.WebViewNavigatorImpl
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.github.terrakok.cicerone.Router
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.webview.api.AuthType
import com.lanvivan.feature.webview.api.PresentationMode
import com.lanvivan.feature.webview.api.WebViewParams
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.run.ComposeDispatch
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class WebViewActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()

    // The preferences' values outlive the test's application: the next test starts with no stored session.
    @After
    fun forgetSession() {
        storage.remove()
        // The screen's endless animation ends with it: left running, it keeps a later test's idling from ending.
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
    }

    private var controller: ActivityController<*>? = null

    private fun signedIn(): Lanvivan {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // A signed-in user (the screen closes at start without a session), stored as the app stores it.
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "token", secret = "secret"))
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
    fun aPageOpenedInTheAppShowsItsTitle() {
        val app = signedIn()
        // As the web view navigator opens a page pushed with its header.
        val params = WebViewParams(url = "https://example.org/page", presentationMode = PresentationMode.PUSH, title = "Help")
        val intent = WebViewNavigatorImpl(Router()).buildIntent(app, params)
        // The page's loading indicator animates for ever: frames run only as the clock steps, or idling never ends.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).also { controller = it }.setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val texts = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.texts()

        assertFalse(activity.isFinishing)
        assertTrue(texts.toString(), "Help" in texts)
    }

    @Test
    fun aPagesOpenUrlMessageWithNoUrlOpensNothing() {
        val app = signedIn()
        // A page of a listed host, whose bridge messages the screen takes.
        val params = WebViewParams(url = "https://portal-one.example/page", presentationMode = PresentationMode.PUSH, authType = AuthType.NONE)
        val intent = WebViewNavigatorImpl(Router()).buildIntent(app, params)
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).also { controller = it }.setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

        // As the page's bridge hands the screen a message.
        ViewModelProvider(activity)[WebViewViewModel::class.java]
            .onJavascriptMessage(activity, """{"event":"openUrl","payload":{}}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(app).nextStartedActivity)
    }
}
