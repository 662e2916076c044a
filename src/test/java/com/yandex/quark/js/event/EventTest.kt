/*
 * Checks Event.decode, which chooses an Event subtype by its wire type name, parses the JSON
 * payload into it and returns an Outcome. A known name yields the matching event with its nested
 * JSON kept as text. An unknown name, or a payload it cannot read, yields a Failure.
 */
package com.yandex.quark.js.event

import com.yandex.quark.utils.Outcome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EventTest {

    @Test
    fun decodesAnEventByItsWireNameKeepingItsJsonValueAsContent() {
        val outcome = Event.decode(
            type = "ellaVoEventReceived",
            payload = """{"capabilityId":"player","event":{"state":"paused","position":12}}""",
        )

        val event = (outcome as Outcome.Success).obj as Event.HandleEllaVoEventEvent
        assertEquals("player", event.payload.capabilityId)
        // The nested event object is kept as its compact JSON text rather than parsed into
        // separate fields.
        assertEquals("""{"state":"paused","position":12}""", event.payload.event.text)
    }

    @Test
    fun unknownTypeAndUnreadablePayloadAreFailures() {
        assertEquals(Outcome.Failure(EventError.UnknownType), Event.decode("closeChat", "{}"))

        val bad = Event.decode("unregisterEllaVo", """{"name":"player"}""")
        assertTrue((bad as Outcome.Failure).error is EventError.InvalidPayload)
    }
}
