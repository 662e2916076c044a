/*
 * Checks that a CallPhoneDirective makes CallPhoneHandler start a dial activity, which Robolectric
 * records on the application.
 */
package com.yandex.messaging.internal.view.chat

import android.content.Intent
import com.yandex.messaging.core.net.entities.directives.CallPhoneDirective
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallPhoneHandlerTest {

    @Test
    fun `a bot's call_phone directive opens the dialer with the number filled in`() {
        val app = RuntimeEnvironment.getApplication()

        // The handler gets the application context rather than an activity. Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context, which the last
        // assertion checks.
        CallPhoneHandler(app).dialPhone(CallPhoneDirective("+15550100"))

        // nextStartedActivity returns the recorded intent, or null when nothing was started.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        // The number follows "tel:" unchanged, plus sign included.
        assertEquals("tel:+15550100", started.data.toString())
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
