/*
 * Checks that AudioSessionManager.stop still signals the audio service when the media session
 * never connects. The service component is marked unbindable so binding fails, and a local
 * broadcast receiver counts STOP_AUDIO2 intents. The main looper is drained after stop so posted
 * work runs before the count is read. The receiver is unregistered in finally, even when an
 * assertion fails, so it does not outlive the test.
 */
package app.playback2

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import battery.BatteryPushManager
import com.lanvivan.app.audio2.service.Audio2Service
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioSessionManagerTest {

    /**
     * Battery collaborator whose calls do nothing; the manager needs one to be built, but nothing
     * here depends on it.
     */
    private val battery = object : BatteryPushManager {
        override fun setAudioPlaying(isPlaying: Boolean) = Unit
        override fun cancelNotification() = Unit
    }

    @Test
    fun stopReachesTheAudioServiceEvenBeforeTheSessionIsConnected() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The audio service doesn't run here: binding to it fails, so the session never connects.
        shadowOf(context).declareComponentUnbindable(ComponentName(context, Audio2Service::class.java))
        var stops = 0
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                stops++
            }
        }
        val broadcasts = LocalBroadcastManager.getInstance(context)
        broadcasts.registerReceiver(receiver, IntentFilter("com.lanvivan.STOP_AUDIO2"))
        try {
            val manager = AudioSessionManager(context, battery)

            manager.stop()
            // LocalBroadcastManager delivers broadcasts through the main looper, so idling it lets
            // the receiver count the stop before the assertion.
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(1, stops)
            // Exactly one stop broadcast is required, and positionFlow must read false after
            // stopping a session that never connected.
            assertFalse(manager.positionFlow.value)
        } finally {
            broadcasts.unregisterReceiver(receiver)
        }
    }
}
