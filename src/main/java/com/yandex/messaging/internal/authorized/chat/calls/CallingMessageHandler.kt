/*
 * Reacts to a received calling message. When it announces an incoming call, a snapshot of feature,
 * experiment and online state decides whether to hand it to CallsController, and with which
 * startCall value, or to ignore it. Every message, incoming or not, is then passed to
 * CallingMessagesSender, and each decision point logs an analytics event carrying that snapshot.
 */
package com.yandex.messaging.internal.authorized.chat.calls

import app.common.ChatSettings
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.calls.CallVotingReporter
import com.yandex.messaging.calls.CrossAppOnlineChecker
import com.yandex.messaging.core.net.entities.proto.calls.CallingMessage
import com.yandex.messaging.internal.ChatFeatures
import com.yandex.messaging.internal.authorized.calls.CallingMessagesSender
import experiments.ExperimentConfig
import javax.inject.Inject
import javax.inject.Provider

internal class CallingMessageHandler @Inject constructor(
    private val features: ChatFeatures,
    private val analytics: AppMetricaReporter,
    private val multiAppCallVoting: Provider<CallVotingReporter>,
    private val crossAppOnlineChecker: Provider<CrossAppOnlineChecker>,
    private val callingMessagesSender: CallingMessagesSender,
    private val callsController: CallsController,
    private val foregroundStatusProvider: ChatSettings,
    private val config: ExperimentConfig,
) {
    fun onCallingMessage(callingMessage: CallingMessage, fromPush: Boolean) {
        if (callingMessage.incomingCall != null) {
            handleIncomingMessage(callingMessage, fromPush)
        }

        // Runs after the incoming-call handling even when that returned early or only started a
        // vote, so the sender sees every message.
        callingMessagesSender.dispatchCallingMessage(callingMessage)
    }

    private fun handleIncomingMessage(callingMessage: CallingMessage, fromPush: Boolean) {
        val messageContext = MessageContext(fromPush)
        val isEnabled = messageContext.isEnabled
        val isVoting = messageContext.isVoting
        val isOnline = messageContext.online
        // Logged before the enabled check, so messages dropped because calls are disabled still
        // leave this event.
        messageContext.logEvent("tech_handle_incoming_message")
        if (!isEnabled) {
            return
        }
        // Branches are checked in order: voting first, then this app online, then a push with no
        // app online. While voting, online is null, so the second branch is skipped, and the vote
        // callback passes startCall=false.
        if (isVoting) {
            multiAppCallVoting.get().startVoting(callingMessage.callGuid) {
                startIncomingCall(callingMessage, messageContext, false)
            }
        } else if (isOnline == true) {
            startIncomingCall(callingMessage, messageContext, true)
        } else if (fromPush && !crossAppOnlineChecker.get().isAnyAppOnline()) {
            // Reached only for pushes when this app is offline and the cross-app checker reports
            // no app online; for example, fromPush=true and online=false with no app online gives
            // startCall=false.
            startIncomingCall(callingMessage, messageContext, false)
        } else {
            messageContext.logEvent("tech_incoming_message_ignored")
        }
    }

    private fun startIncomingCall(
        callingMessage: CallingMessage,
        messageContext: MessageContext,
        startCall: Boolean
    ) {
        messageContext.logEvent("tech_handle_incoming_call")
        callsController.handleIncomingCall(callingMessage, startCall)
    }

    /**
     * Values are read once when the context is built, so the voting callback and every later log
     * reuse the same enabled, voting and online values; only in_foreground is read again on each
     * logEvent.
     */
    private inner class MessageContext(val fromPush: Boolean) {
        val isEnabled = features.isCallsEnabled()
        val isVoting = config.getBooleanValue(MessagingFlags.INCOMING_CALL_VOTER)
        /**
         * Null rather than false while voting, so the logged online field tells the two cases
         * apart.
         */
        val online: Boolean? =
            if (!isVoting) crossAppOnlineChecker.get().isCurrentAppOnline() else null

        fun isInForeground() = foregroundStatusProvider.isInForeground()

        fun logEvent(name: String) {
            analytics.logEventWithFiveParams(
                name,
                "from_push", fromPush,
                "in_foreground", isInForeground(),
                "voting", isVoting,
                "enabled", isEnabled,
                "online", online
            )
        }

    }
}
