/*
 * Wraps a Throwable as a dispatchable action that the handler turns into error content. Equality
 * and hash depend only on the wrapped error, so two wrappers of the same Throwable are equal.
 */
package plus.pay.actions

import dispatch.Action2

/**
 * @see BelveRenWebErrorActionHandler
 */
public class BelveRenWebErrorAction(
    public val error: Throwable
) : Action2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BelveRenWebErrorAction) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = error.hashCode()
        return result
    }

    override fun toString(): String =
        "BelveRenWebErrorAction" +
                "(error=$error)"
}
