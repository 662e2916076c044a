package flows

import debug.Assertions
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Emits into a shared flow from code that cannot suspend. When the flow's buffer is full the value
 * is dropped and the failure is reported through Assertions.
 */
object FlowEmitter {
    fun <T> emit(sink: MutableSharedFlow<T>, value: T) {
        if (!sink.tryEmit(value)) {
            Assertions.fail("FlowEmitter: buffer full, value dropped")
        }
    }
}
