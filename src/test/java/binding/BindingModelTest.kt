/*
 * Checks that sendEventName emits, on BindingModel.events, an event with that name and null
 * params. The collector starts undispatched, so it is already subscribed to events before the send
 * happens.
 */
package binding

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BindingModelTest {

    @Test
    fun reportedEventsReachTheCollector() = runBlocking {
        val received = async(start = CoroutineStart.UNDISPATCHED) { BindingModel.events.first() }

        BindingModel.sendEventName("screen_opened")

        val event = received.await()
        assertEquals("screen_opened", event.name)
        assertNull(event.params)
    }
}
