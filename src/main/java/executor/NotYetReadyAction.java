/*
 * Stateless singleton result state: all instances compare equal and share one fixed hash code, and
 * toString returns fixed text.
 */
package executor;

import capability.CapabilityException;

public final class NotYetReadyAction implements CapabilityException.Result.ResultState {
    public static final NotYetReadyAction INSTANCE = new NotYetReadyAction();

    private NotYetReadyAction() {
    }

    /**
     * Any other NotYetReadyAction counts as equal, which keeps equals consistent with the constant
     * hashCode.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof NotYetReadyAction) ? false : true;
        }
    }

    public int hashCode() {
        return 1531595823;
    }

    public String toString() {
        return "NotYetReadyToExecuteAction";
    }
}
