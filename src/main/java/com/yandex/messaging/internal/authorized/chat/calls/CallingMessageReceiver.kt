/*
 * Puts incoming calling messages back into sequence-number order on the logic handler's thread and
 * turns each one into callbacks on the call transport listeners. Messages numbered zero skip
 * ordering, lower numbers are dispatched at once as duplicates, and the rest wait in a map until
 * every lower number is handled. A one-second timer bounds each gap: when it fires, the missing
 * number is reported lost and skipped. Errors reach the event reporter only after callGuid has
 * been set.
 */
package com.yandex.messaging.internal.authorized.chat.calls

import android.os.Handler
import android.os.Looper
import assertions.Assertions
import com.yandex.messaging.calls.call.transport.CallTransport
import com.yandex.messaging.core.net.entities.proto.calls.CallAccepted
import com.yandex.messaging.core.net.entities.proto.calls.CallingMessage
import com.yandex.messaging.core.net.entities.proto.calls.TransportMessage
import listeners.ListenerSet
import logging.Logger2
import util.HashUtils
import java.util.concurrent.TimeUnit

class CallingMessageReceiver(private val callTransportListeners: ListenerSet<CallTransport.CallTransportListener>, private val eventReporter: CallEventReporter, private val logicHandler: Handler, private val profileId: String, nextSequenceNumber: Long) {
    /**
     * The lowest sequence number not yet dispatched or skipped, so everything below it counts as
     * already seen.
     */
    private var nextSequenceNumber: Long
    var callGuid: String? = null
    /**
     * Holds messages that arrived ahead of order, keyed by sequence number, and a second message
     * with the same number replaces the first.
     */
    private val pendingMessages = mutableMapOf<Long, CallingMessage>()
    private val timeoutRunnable = Runnable { onTimeout() }
    private var timerPending = false

    init {
        this.nextSequenceNumber = nextSequenceNumber
    }

    fun onCallingMessage(message: CallingMessage) {
        Logger2.debug("CallingMessageReceiver", "onCallingMessage()")
        // State here is read and written without locks, so every call must arrive on the logic
        // handler's looper.
        Assertions.assertEquals(logicHandler.looper, Looper.myLooper())
        var sn = message.sequenceNumber
        if (sn == 0L) {
            dispatchMessage(message)
        } else {
            // A number below nextSequenceNumber was already handled, yet after the duplicate
            // report the message is still delivered to listeners.
            if (sn < nextSequenceNumber) {
                reportDuplicate(sn)
                dispatchMessage(message)
            } else {
                pendingMessages[sn] = message
                handleMessageQueue()
            }
        }
    }

    /**
     * Only one kind of callback fires per message: the fields are checked in the order transport,
     * accepted, declined, ended, ringing, and the first non-null one wins.
     */
    private fun dispatchMessage(message: CallingMessage) {
        val transportMessage = message.transportMessage
        if (transportMessage != null) {
            handleTransportMessage(transportMessage)
            return
        }

        val callAccepted = message.callAccepted
        if (callAccepted != null) {
            handleCallAccepted(callAccepted)
            return
        }

        if (message.callDeclined != null) {
            for (listener in callTransportListeners) {
                listener.onDeclined()
            }
            return
        }

        if (message.callEnded != null) {
            for (listener in callTransportListeners) {
                listener.onEnded()
            }
            return
        }

        if (message.ringing != null) {
            for (listener in callTransportListeners) {
                listener.onRinging()
            }
            return
        }

        Logger2.warn("CallingMessageReceiver", "Unexpected CallingMessage received: " + message)
    }

    private fun handleTransportMessage(message: TransportMessage) {

        Logger2.warn("CallingMessageReceiver", "Can\'t pass TransportMessage, mediaTransportListener is null")
    }

    private fun handleCallAccepted(accepted: CallAccepted) {
        // If the accepting device id matches this profile id, this device answered; any other id
        // means another device took the call.
        if (HashUtils.areEqual(profileId, accepted.acceptedDeviceId)) {
            for (listener in callTransportListeners) {
                listener.onAccepted()
            }
        } else {
            for (listener in callTransportListeners) {
                listener.onAcceptedElsewhere()
            }
        }
    }

    /**
     * Example: with nextSequenceNumber=5 and pending {5,7}, message 5 is dispatched and next
     * becomes 6. Because 6 is missing and 7 remains, wrong order is reported for 6 and the timer
     * starts.
     */
    private fun handleMessageQueue() {
        Logger2.debug("CallingMessageReceiver", "handleMessageQueue()")
        while (true) {
            var message = pendingMessages.remove(nextSequenceNumber)
            if (message != null) {
                // Each in-order dispatch cancels the running deadline, and a fresh one starts
                // below if a gap remains.
                stopTimer()
                nextSequenceNumber++
                dispatchMessage(message)
            } else {
                break
            }
        }
        if (!pendingMessages.isEmpty()) {
            reportWrongOrder(nextSequenceNumber)
            startTimer()
        }
    }

    private fun reportWrongOrder(nextSequenceNumber: Long) {
        val callGuid = callGuid
        if (callGuid != null) {
            eventReporter.reportCallError(callGuid, RtcEvent.Error.WRONG_MESSAGE_ORDER, "Unxpected message arrived, expected sequenceNumber=" + nextSequenceNumber)
        }
    }

    private fun reportDuplicate(sn: Long) {
        val callGuid = callGuid
        if (callGuid != null) {
            eventReporter.reportCallError(callGuid, RtcEvent.Error.MESSAGE_DELAYED, "Duplicate message detected, sequenceNumber=" + sn + ".")
        }
    }

    private fun reportMessageLost(nextSequenceNumber: Long) {
        val callGuid = callGuid
        if (callGuid != null) {
            eventReporter.reportCallError(callGuid, RtcEvent.Error.MESSAGE_LOST, "Message with sequenceNumber=(" + nextSequenceNumber + ") is lost.")
        }
    }

    private fun startTimer() {
        Logger2.debug("CallingMessageReceiver", "startTimer()")
        // An already pending timeout is kept, so later arrivals do not push back the gap deadline.
        if (timerPending) return
        timerPending = true
        logicHandler.postDelayed(timeoutRunnable, RETRY_DELAY_MS)
    }

    private fun stopTimer() {
        Logger2.debug("CallingMessageReceiver", "stopTimer()")
        timerPending = false
        logicHandler.removeCallbacks(timeoutRunnable)
    }

    /**
     * Only one number is skipped per timeout. With next=5 and only 8 pending, numbers 5, 6 and 7
     * are each reported lost about a second apart, and each new gap is also reported as wrong
     * order before 8 is dispatched.
     */
    private fun onTimeout() {
        Assertions.assertEquals(logicHandler.looper, Looper.myLooper())
        timerPending = false
        reportMessageLost(nextSequenceNumber)
        nextSequenceNumber++
        handleMessageQueue()
    }

    companion object {
        private val RETRY_DELAY_MS = TimeUnit.SECONDS.toMillis(1)
    }
}
