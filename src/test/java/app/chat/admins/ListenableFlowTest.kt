/*
 * Tests that ListenableFlow.subscribeIn delivers each value of the flow built from its params, and
 * stops after close. With Unconfined dispatch, every tryEmit runs the collector before it returns.
 * So 1 and 5 times 2 give 2 and 10, and the 7 sent after close is dropped.
 */
package app.chat.admins

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import org.junit.Assert.assertEquals
import org.junit.Test

class ListenableFlowTest {

    /**
     * The extra buffer lets tryEmit succeed without suspending.
     */
    private val source = MutableSharedFlow<Int>(extraBufferCapacity = 4)

    private val doubling = object : ListenableFlow<Int, Int>(Dispatchers.Unconfined) {
        override fun createFlow(params: Int): Flow<Int> = source.map { it * params }
    }

    @Test
    fun subscriptionDeliversEachResultUntilClosed() {
        val received = mutableListOf<Int>()
        val subscription = doubling.subscribeIn(2, CoroutineScope(Job() + Dispatchers.Unconfined)) { received += it }

        source.tryEmit(1)
        source.tryEmit(5)
        subscription.close()
        source.tryEmit(7)

        assertEquals(listOf(2, 10), received)
    }
}
