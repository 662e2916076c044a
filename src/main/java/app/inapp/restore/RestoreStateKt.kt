/*
 * Turns each RestoreState into a short label used when logging state changes.
 */
package app.inapp.restore

import session.RestoreState

internal fun RestoreState.describe() = when (this) {
    is RestoreState.Error -> "Error(exception=${this.exception})"
    RestoreState.Success -> "Success"
    RestoreState.Waiting -> "Waiting"
}
