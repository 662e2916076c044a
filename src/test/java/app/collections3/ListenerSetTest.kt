/*
 * Checks how ListenerSet and ListenerSet2 behave when they are changed or re-entered during a
 * for-loop over them.
 */
package app.collections3

import org.junit.Assert.assertEquals
import org.junit.Test

class ListenerSetTest {

    @Test
    fun removingDuringIterationSkipsNoOtherListener() {
        val listeners = ListenerSet<String>()
        listOf("a", "b", "c").forEach { listeners.addListener(it) }
        val visited = mutableListOf<String>()

        for (listener in listeners) {
            visited.add(listener)
            // b is removed while a is being visited, so the loop goes on to c and never yields b,
            // and the set ends with two entries.
            if (listener == "a") listeners.removeListener("b")
        }

        assertEquals(listOf("a", "c"), visited)
        assertEquals(2, listeners.size())
    }

    @Test
    fun aNestedLoopOverListenerSet2LeavesTheOuterLoopInPlace() {
        val listeners = ListenerSet2()
        listOf("a", "b").forEach { listeners.addListener(it) }
        val visited = mutableListOf<Any?>()

        for (outer in listeners) {
            visited.add(outer)
            // The inner loop runs to its end each time, yet the outer loop must still reach b, so
            // a nested iteration cannot move the outer one's position.
            for (inner in listeners) Unit
        }

        assertEquals(listOf<Any?>("a", "b"), visited)
    }
}
