/*
 * Presents a getter and a flow as a StateFlow. Value and replayCache call the getter on each read,
 * and collectors receive the wrapped flow's emissions.
 */
package app.flow4

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class GetterStateFlow<T>(
	private val getValue: () -> T,
	private val flow: Flow<T>
) : StateFlow<T> {
	override val value: T get() = getValue()
	override val replayCache: List<T> get() = listOf(value)
	override suspend fun collect(co: FlowCollector<T>): Nothing {
		flow.collect(co)
		// a state flow never completes normally
		throw CancellationException()
	}
}
