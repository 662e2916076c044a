/*
 * States of a panel load: not started, in progress, loaded with a shortcut flag, or failed with a
 * message and optional cause.
 */
package plus.panel.ui

sealed class LoadState {
    data object Initial : LoadState()

    data object Loading : LoadState()

    data class Success(val hasShortcuts: Boolean) : LoadState()

    data class Error(val debugMessage: String, val cause: Throwable?) : LoadState()
}
