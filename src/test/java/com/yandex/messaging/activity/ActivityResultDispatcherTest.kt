/*
 * Checks how ActivityResultDispatcher routes onActivityResult. A callback registered for a
 * MessengerRequestCode gets the result code and data only for that code's value. An unregistered
 * code such as 999 reaches no callback. registerRequest for a code drops the callback registered
 * for it earlier. The dispatcher is built on an activity that is created as an object but never
 * set up.
 */
package com.yandex.messaging.activity

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityResultDispatcherTest {

    private val dispatcher = ActivityResultDispatcher(Robolectric.buildActivity(Activity::class.java).get())

    @Test
    fun resultGoesToTheCallbackOfItsCodeOnly() {
        val received = mutableListOf<String>()
        dispatcher.registerCallback(MessengerRequestCode.IMAGE_PREVIEW) { code, _ -> received += "preview $code" }
        dispatcher.registerCallback(MessengerRequestCode.MEDIA_VIEWER) { code, _ -> received += "viewer $code" }

        dispatcher.onActivityResult(MessengerRequestCode.MEDIA_VIEWER.value, Activity.RESULT_OK, Intent())
        // 999 matches no registered code and comes with null data; nothing is received for it.
        dispatcher.onActivityResult(999, Activity.RESULT_OK, null)

        assertEquals(listOf("viewer ${Activity.RESULT_OK}"), received)
    }

    @Test
    fun newRequestDropsTheStaleCallback() {
        val received = mutableListOf<Int>()
        dispatcher.registerCallback(MessengerRequestCode.IMAGE_PREVIEW) { code, _ -> received += code }

        // registerRequest comes after registerCallback, so the earlier callback must not get this
        // code's result.
        dispatcher.registerRequest(MessengerRequestCode.IMAGE_PREVIEW)
        dispatcher.onActivityResult(MessengerRequestCode.IMAGE_PREVIEW.value, Activity.RESULT_CANCELED, null)

        assertTrue(received.isEmpty())
    }
}
