package app.flow4

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowCombineTest {

    @Test
    fun completesWhileTheOtherFlowNeverEnds() = runBlocking {
        // yield lets the other flow deliver its first value before this one emits.
        val result = withTimeout(5_000) {
            flow { yield(); emit(1); emit(2) }.combineLatest(MutableStateFlow(10)) { a, b -> a + b }.toList()
        }

        assertEquals(listOf(11, 12), result)
    }
}
