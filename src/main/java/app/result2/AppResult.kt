/*
 * Capability outcome result whose only case wraps an unexpected exception.
 */
package app.result2

import capability.CapabilityException

sealed class AppResult : CapabilityException.Outcome.ResultState {
    data class UnknownError(val ex: Exception) : AppResult()
}
