/*
 * Call stages shown by the indication; only a current call has a start time, which may be null.
 */
package calls.ui

import java.util.Date

sealed class CallState {
    object Idle : CallState()
    object Outgoing : CallState()
    data class CurrentCall(val startTime: Date?) : CallState()
}
