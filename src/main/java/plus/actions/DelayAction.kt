/*
 * Pairs an action with a delay value. Equality and hashing cover both fields, so two instances
 * match only when the delay and the wrapped action are both equal.
 */
package plus.actions

import dispatch.Action

public class DelayAction(
    public val delay: Long,
    public val action: Action
) : Action {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DelayAction) return false

        if (delay != other.delay) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = delay.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlusDelayAction(delay=$delay, action=$action)"
    }

}
