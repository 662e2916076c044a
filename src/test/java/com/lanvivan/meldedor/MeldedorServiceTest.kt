package com.lanvivan.meldedor

import android.app.Notification
import android.os.Looper
import com.lanvivan.app.Lanvivan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The speaker's service as the speaker screen starts it: injected from the application's component, it goes to the
 * foreground at once with the player notification; with nothing playing yet its actions are rewind, pause, forward.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class MeldedorServiceTest {

    @Test
    fun startsInTheForegroundWithThePlayerActions() {
        val controller = Robolectric.buildService(MeldedorService::class.java).create()
        shadowOf(Looper.getMainLooper()).idle()

        val notification: Notification? = shadowOf(controller.get()).lastForegroundNotification
        assertNotNull("the service posted no foreground notification", notification)
        assertEquals(listOf("rewind", "pause", "forward"), notification!!.actions.map { it.title.toString() })

        controller.destroy()
    }
}
