package com.lanvivan.child.impl.presentation

import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.child.api.presentation.ChildFlowParams
import com.lanvivan.core.storage.preferences.base.Preferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class ChildActivityTest {

    @Test
    fun leavingChildModeWithNoPinSwitchesItOffAndClosesTheScreen() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        Preferences.childModePin = null
        Preferences.childModeActive = true
        val intent = Intent(app, ChildActivity::class.java)
            .putExtra("CHILD_FLOW_PARAMS_KEY", ChildFlowParams.LOGOUT)
        val controller = Robolectric.buildActivity(ChildActivity::class.java, intent)
        val activity = controller.setup().get()
        // The navigation host composes its start destination (the pin step) on a later frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The pin step has no PIN to ask for on leaving: it switches child mode off and ends the flow.
        assertFalse(Preferences.childModeActive)
        assertTrue(activity.isFinishing)
    }
}
