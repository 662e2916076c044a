/*
 * Builds a read-only StateFlow that holds one fixed item. Each collector receives the item once
 * and then suspends until it is cancelled, so collection never completes.
 */
package flow.singles

import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.coroutineContext

fun <T> singleValueFlow(item: T): StateFlow<T> = object : StateFlow<T> {
    override val replayCache: List<T> = listOf(item)

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // A collector that is already cancelled throws here and never receives the item.
        coroutineContext[Job]?.ensureActive()
        collector.emit(item)

        // effectively never completes until cancelled
        // just like normal StateFlow
        awaitCancellation()
    }

    override val value: T = item
}
