/*
 * Calls the page-count callback's JavaScript interface from a plain thread and checks that its
 * flow delivers the parsed result: a total count of 12, with chapter counts of 5 and 7.
 */
package com.lanvivan.feature.reader2.components2.numeration

import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class NumerationJsCallbackTest {

    @Test
    fun pageCountsFromThePageScriptReachTheirFlow() = runBlocking {
        val callback = NumerationJsCallback()
        // An undispatched start runs the collector on this thread up to its first suspension, so
        // it is subscribed before the thread below starts.
        val received = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            callback.calculateCountSharedFlow.first()
        }

        // The page script calls in on its own thread, which waits until the result is emitted.
        thread { callback.JsInterface().onCalculateCountOfPageEnded("""{"count":12,"mapCounts":{"ch1":5,"ch2":7}}""") }

        // Fails after five seconds instead of hanging if no value arrives.
        val result = withTimeout(5_000) { received.await() }
        assertEquals(NumerationJsCallback.NumerationResult(12, mapOf("ch1" to 5, "ch2" to 7)), result)
    }
}
