/*
 * Checks CallsController for one chat. An incoming calling message is expected to become a Call
 * handed to the attach listener. Hanging that call up must notify detach once and leave nothing
 * for a listener that subscribes afterwards.
 */
package com.yandex.messaging.internal.authorized.chat.calls

import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.calls.call.Call
import com.yandex.messaging.core.net.entities.proto.calls.CallingMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CallsControllerTest {

    @Test
    fun incomingCallReachesTheChatsSessionAndHangingUpDetachesIt() {
        val controller = CallsController(ChatIdMapper.fromChatId("0/0/chat"))
        var attached: Call? = null
        var detached = 0
        controller.subscribe(object : CallsController.CallAttachListener {
            override fun onCallAttached(call: Call) { attached = call }
            override fun onCallDetached() { detached++ }
        })

        controller.handleIncomingCall(CallingMessage().apply {
            callGuid = "guid-1"
            incomingCall = CallingMessage.IncomingCall()
        }, true)

        val call = checkNotNull(attached)
        assertEquals("guid-1", call.details.guid)
        assertEquals(Call.Direction.INCOMING, call.details.direction)
        // A new incoming call is expected to start out ringing and to take its guid from the
        // message.
        assertEquals(Call.Status.RINGING, call.details.status)

        call.hangUp()
        assertEquals(1, detached)
        var late: Call? = null
        controller.subscribe(object : CallsController.CallAttachListener {
            override fun onCallAttached(call: Call) { late = call }
            override fun onCallDetached() = Unit
        })
        // A listener that subscribes after hang-up gets no onCallAttached, so the call is no
        // longer held as current.
        assertNull(late)
    }
}
