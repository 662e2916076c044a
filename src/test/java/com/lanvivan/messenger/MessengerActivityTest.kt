package com.lanvivan.messenger

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.yandex.messaging.isolated.IsolatedChatFragment
import com.yandex.messaging.sdk.MessagingSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The messages screen, started as the profile's Messages row starts it, shows the app's chat. */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class MessengerActivityTest {
    private var messenger: ActivityController<MessengerActivity>? = null

    // A failure in a screen's coroutines or on the messenger's threads reaches no caller: on a
    // device it ends the program, here it goes to the thread's handler, which records it.
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val uncaught = mutableListOf<Throwable>()

    @After
    fun stop() {
        messenger?.pause()?.stop()?.destroy()
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
    }

    @Test
    fun theMessagesScreenShowsTheChatFragment() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught.add(e) } }
        val controller = Robolectric.buildActivity(MessengerActivity::class.java, Intent(app, MessengerActivity::class.java)).setup()
        messenger = controller
        shadowOf(Looper.getMainLooper()).idle()
        // The screen's session asks the messenger's logic thread for the user's component.
        shadowOf(MessagingSdk.initialize(app).messengerLooper()).idle()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(fragment is IsolatedChatFragment)
        assertTrue(fragment!!.isResumed)
        assertNotNull(fragment.view?.parent)
        assertEquals(emptyList<Throwable>(), synchronized(uncaught) { uncaught.toList() })
    }
}
