/*
 * Wraps a BlockInfo describing a failure as an action, with equality, hashing and string form all
 * derived from that single field.
 */
package plus.actions

import dispatch.Action
import blocks.BlockInfo

public class FailureAction(
    public val failure: BlockInfo
) : Action {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailureAction) return false

        if (failure != other.failure) return false

        return true
    }

    override fun hashCode(): Int {
        return failure.hashCode()
    }

    override fun toString(): String {
        return "PlusFailureAction(failure=$failure)"
    }

}
