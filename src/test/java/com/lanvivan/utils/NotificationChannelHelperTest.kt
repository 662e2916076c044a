package com.lanvivan.utils

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.app.Lanvivan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The application's start creates the low-importance channel that the pushes, downloads, the book upload and the
 * speaker's service post their notifications on (a notification on a missing channel is not shown, and a foreground
 * service's fails to start).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class NotificationChannelHelperTest {

    @Test
    fun theStartCreatesTheChannelTheNotificationsPostOn() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        val channel = app.getSystemService(NotificationManager::class.java)!!
            .getNotificationChannel(NotificationChannelHelper.OTHER_CHANNEL_ID)

        assertNotNull("the start created no channel", channel)
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.importance)
    }
}
