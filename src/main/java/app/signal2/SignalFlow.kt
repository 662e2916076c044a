/*
 * A hot flow of arbitrary values, each sent tagged true. A false-tagged marker ends every
 * collection active at that moment.
 */
package app.signal2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile

class SignalFlow : Flow<Any?> {
    /**
     * The unbounded extra buffer lets tryEmit succeed without suspending. With no replay, a
     * collector misses values emitted before it subscribes.
     */
    private val sharedFlow = MutableSharedFlow<Pair<Boolean, Any?>>(extraBufferCapacity = Int.MAX_VALUE)

    // Values pass through until a false marker arrives, which completes collection.
    private val resultFlow = sharedFlow.takeWhile { it.first }.map { it.second }

    override suspend fun collect(collector: FlowCollector<Any?>) = resultFlow.collect(collector)

    fun emitValue(value: Any?) = sharedFlow.tryEmit(true to value)

    fun emitFalse() {


        sharedFlow.tryEmit(false to null)

    }
}
