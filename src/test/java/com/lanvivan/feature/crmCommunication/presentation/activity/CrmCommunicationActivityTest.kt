package com.lanvivan.feature.crmCommunication.presentation.activity

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.analytics.events.AppScreenRouterImpl
import app.analytics.events.BookReaderOpenTracker
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.ProductBottomSheetCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionSystemClose
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommonConsumer
import com.lanvivan.feature.crmCommunication.domain.model.CrmAnalyticsInfo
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class CrmCommunicationActivityTest {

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
    fun aCommunicationOpensOnItsSheet() {
        val app = signedIn()
        val communication = ProductBottomSheetCommunication(
            uuid = "c-1", consumer = CommonConsumer.Showcase.value, templateId = "bottom_sheet_product", imageUrl = "",
            title = "Read more this winter", subtitle = "New books every week", crmActionCloseButton = null,
            crmActionSystemClose = CrmActionSystemClose("close"), primaryButton = null, feedbackToken = null,
        )
        // As the router opens a loaded communication.
        val intent = (AppScreenRouterImpl(BookReaderOpenTracker()) { error("not asked") }
            .openCrmCommunication(communication, CrmAnalyticsInfo(CommonConsumer.Showcase, null), null) as ActivityScreen)
            .createIntent(app)
        val controller = Robolectric.buildActivity(CrmCommunicationActivity::class.java, intent).also { controller = it }
        // Opened over the main screen (as the task's root it relaunches itself under the main screen).
        shadowOf(controller.get()).setIsTaskRoot(false)
        // An animation that runs for ever (an image still loading) must not keep idling from ending: frames run only as
        // the clock steps.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val texts = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.texts()

        assertFalse(activity.isFinishing)
        assertTrue(texts.toString(), "Read more this winter" in texts)
    }
}
