/*
 * Load result; validFamily turns a family with negative capacity into null.
 */
package app.loading2

import family.AuthState

interface LoadState {
    data class Success(val family: AuthState.Family?) : LoadState {
        val validFamily = family?.takeIf { it.capacity >= 0 }
    }

    data object Loading : LoadState
}
