/*
 * Decides whether calls can be used from the Android version, experiment flags and plugin
 * availability, and every check requires Android 6 or newer. The plugin route needs both call
 * experiments on and the plugin controller reporting the Calls plugin available. The flag route
 * reads the MESSENGER_CALLS enum flag instead. For incoming calls it accepts INCOMING_ONLY as well
 * as ENABLED, while full enablement accepts only ENABLED.
 */
package com.yandex.messaging.calls

import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.base.util.AndroidVersion
import config.ExperimentConfig
import experiments.isCallsExperimentEnabled
import experiments.isCallsPluginExperimentEnabled
import javax.inject.Inject
import app.platform2.ApiLevels
import app.di.module.MessagingPlugin
import app.di.module.PluginController

class CallFeatureChecker @Inject constructor(
    private val plugins: PluginController,
    private val experimentConfig: ExperimentConfig
) {

    fun isCallSupported(): Boolean {
        // The || short-circuits, so the flag route is read only when the plugin route returns
        // false.
        return isPluginCallEnabled() || isIncomingCallAllowed()
    }

    fun isPluginCallEnabled(): Boolean {
        return ApiLevels.isAtLeast(AndroidVersion.ANDROID_6) &&
                isCallsExperimentEnabled(experimentConfig) &&
                isCallsPluginExperimentEnabled(experimentConfig) &&
                plugins.checkAvailability(MessagingPlugin.Calls)
    }

    fun isCallFullyEnabled(): Boolean {
        return experimentConfig.getEnumValue(MessagingFlags.MESSENGER_CALLS).let {
            MessagingPlugin.Calls.isAvailable() && ApiLevels.isAtLeast(AndroidVersion.ANDROID_6) &&
                it == MessagingFlags.MessengerCallFlags.ENABLED
        }
    }

    fun isIncomingCallAllowed(): Boolean {
        return experimentConfig.getEnumValue(MessagingFlags.MESSENGER_CALLS).let {
            MessagingPlugin.Calls.isAvailable() && ApiLevels.isAtLeast(AndroidVersion.ANDROID_6) &&
                isFlagAllowed(it as MessagingFlags.MessengerCallFlags)
        }
    }

    private fun isFlagAllowed(flags: MessagingFlags.MessengerCallFlags) : Boolean {
        // The when has no else branch, so adding a constant to MessengerCallFlags makes this stop
        // compiling until it is handled.
        return when (flags) {
            MessagingFlags.MessengerCallFlags.INCOMING_ONLY,
            MessagingFlags.MessengerCallFlags.ENABLED -> true
            MessagingFlags.MessengerCallFlags.DISABLED -> false
        }
    }
}
