package session

import exceptions.CauseException

/**
 * The state of restoring in-app purchases: waiting for the restore, done, or failed with its cause.
 */
internal sealed interface RestoreState {

    object Waiting : RestoreState

    object Success : RestoreState

    data class Error(val exception: CauseException) : RestoreState
}
