/*
 * Checks that a state built by StateMachine.State2.Builder keeps the pivotY and rotation values
 * given to the builder.
 */
package app.fsm

import org.junit.Assert.assertEquals
import org.junit.Test

class StateMachineTest {

    @Test
    fun builtStateKeepsTheBuilderPivotAndRotation() {
        val state = StateMachine.State2.Builder("open")
            .setPivotY(1f)
            .setRotation(2f)
            .setScale(3f)
            .build()

        assertEquals(1f, state.pivotY, 0f)
        assertEquals(2f, state.rotation, 0f)
    }
}
