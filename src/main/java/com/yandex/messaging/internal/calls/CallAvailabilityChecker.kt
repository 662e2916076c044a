/*
 * Decides whether a call may be started in a chat. It combines per-chat flags from ChatInfo with
 * feature switches and an environment gate that applies only while its experiment flag is on.
 * canStartCall sends replies (params with replyTo) to a support-or-bot rule and all other calls to
 * isCallAvailable.
 */
package com.yandex.messaging.internal.calls

import app.imageloader.ExperimentFlags
import com.yandex.messaging.ChatUtils
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.ChatFeatures
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.message.calls.CallParams
import experiments.ExperimentConfig
import javax.inject.Inject

class CallAvailabilityChecker @Inject constructor(
    private val features: ChatFeatures,
    private val messengerEnvironment: MessengerEnvironment,
    private val experimentConfig: ExperimentConfig
) {

    private fun isCallingAllowed(): Boolean {
        // With the environment check flag off, calling is allowed in every environment.
        return !ExperimentFlags.isEnvironmentCheckEnabled(experimentConfig) || ChatUtils.isCallAllowedInEnvironment(messengerEnvironment)
    }

    fun canStartCall(chatInfo: ChatInfo, callParams: CallParams): Boolean {
        val replyTo = callParams.replyTo
        return if (replyTo != null) {
            // Replies bypass isCallAvailable, so neither the feature switches nor the environment
            // gate apply to them.
            chatInfo.isSupportChat || chatInfo.isBot
        } else isCallAvailable(chatInfo)
    }

    /**
     * @return return true if current chat support calling
     */
    fun isCallAvailable(chatInfo: ChatInfo): Boolean {
        val available = if (features.isExtendedCallsEnabled) {
            // && binds tighter than ||, so canCall alone is enough; without it, a bot qualifies
            // only if it is neither a chat with a bot nor a support chat.
            chatInfo.canCall || chatInfo.isBot && !chatInfo.isChatWithBot && !chatInfo.isSupportChat
        } else {
            features.isCallsEnabled && chatInfo.canCall && !chatInfo.isSupportChat
        }
        return available && isCallingAllowed()
    }
}
