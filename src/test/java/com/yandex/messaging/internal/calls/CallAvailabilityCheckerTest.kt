/*
 * Checks CallAvailabilityChecker.canStartCall with fixed chat features, the production environment
 * and a default ExperimentConfig. Only the chat's can-call argument and whether the call params
 * name a message vary.
 */
package com.yandex.messaging.internal.calls

import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.ChatFeatures
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import experiments.ExperimentConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CallAvailabilityCheckerTest {
    /**
     * Calls are enabled, and extended calls and the other feature switches are off, so the chat
     * and params decide the outcome.
     */
    private val features = object : ChatFeatures {
        override fun isAuthEnabled() = true
        override fun isOrganizationsEnabled() = false
        override fun isCallsEnabled() = true
        override fun isExtendedCallsEnabled() = false
        override fun isCalvaVikEnabled() = false
    }

    /**
     * canCall fills the ChatInfo argument that the first two assertions show controls calls; the
     * id user1_user2 gives a two-user chat.
     */
    private fun chat(canCall: Boolean) = ChatInfo(
        1L, "user1_user2", null, 0, null, null, null, 0L, 0, false, false, true, false, false, 2,
        canCall, false, false, null, false, null, null, 0L,
        lastSeqNo = 0L, lastMessageTimestamp = 0L, supportedEvents = 0L
    )

    @Test
    fun aCallStartsOnlyInAChatThatAllowsCalls() {
        val checker = CallAvailabilityChecker(features, MessengerEnvironment.PRODUCTION, ExperimentConfig())
        assertTrue(checker.canStartCall(chat(canCall = true), CallParams(CallType.AUDIO)))
        // Both calls use the same audio params, so only canCall differs; in the next call the last
        // CallParams argument, msg1, is the message being answered.
        assertFalse(checker.canStartCall(chat(canCall = false), CallParams(CallType.AUDIO)))
        // A call that answers a message needs a support or bot chat, which this one is not.
        assertFalse(checker.canStartCall(chat(canCall = true), CallParams(null, CallType.AUDIO, null, null, null, "msg1")))
    }
}
