/*
 * Checks that CallPhoneDirectiveHandler delivers a reactions change only to subscribers whose
 * timestamp range covers the message, and stops once a subscription is closed.
 */
package app.factory.chat

import com.yandex.messaging.core.net.entities.proto.TimestampRange
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.MessageReactions
import org.junit.Assert.assertEquals
import org.junit.Test

class CallPhoneDirectiveHandlerTest {

    @Test
    fun aReactionsChangeReachesOnlyTheWatchersOfItsMessageUntilTheyClose() {
        val handler = CallPhoneDirectiveHandler()
        val heard = mutableListOf<Long>()
        // Each call records timestamp × 10 + version, so message 100 at version 3 gives 1003,
        // while any call to the 200 subscriber adds -1.
        val subscription = handler.subscribe(TimestampRange(100, 100)) { ref, version, _ -> heard += ref.timestamp * 10 + version }
        handler.subscribe(TimestampRange(200, 200)) { _, _, _ -> heard += -1 }

        handler.onReactionsChanged(ServerMessageRef(100, "chat"), 3, MessageReactions(1, 0))
        assertEquals(listOf(1003L), heard)

        subscription.close()
        // After close, version 4 for the same message adds nothing, and the 200 subscriber still
        // hears nothing.
        handler.onReactionsChanged(ServerMessageRef(100, "chat"), 4, null)
        assertEquals(listOf(1003L), heard)
    }
}
