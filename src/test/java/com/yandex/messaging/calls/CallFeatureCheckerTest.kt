/*
 * Checks that CallFeatureChecker reports calls as off in all three checks when the experiment flag
 * enables calls but the plugin controller is built with no arguments.
 */
package com.yandex.messaging.calls

import android.app.Application
import app.di.module.PluginController
import com.yandex.messaging.MessagingFlags
import experiments.ExperimentConfig
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CallFeatureCheckerTest {

    @Test
    fun callsStayOffWithoutTheCallsModuleEvenWhenTheFlagEnablesThem() {
        val config = ExperimentConfig(
            mapOf(MessagingFlags.MESSENGER_CALLS.key to MessagingFlags.MessengerCallFlags.ENABLED)
        )
        // The experiment map sets only the calls flag, so any true result here would have to come
        // from the flag alone.
        val checker = CallFeatureChecker(PluginController(), config)

        assertFalse(checker.isCallFullyEnabled())
        assertFalse(checker.isIncomingCallAllowed())
        assertFalse(checker.isCallSupported())
    }
}
