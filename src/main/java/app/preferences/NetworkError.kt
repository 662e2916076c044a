/*
 * Two failure kinds: no network connection, or an API error.
 */
package app.preferences

sealed class NetworkError {
    data object NoNetworkConnection : NetworkError()
    data object ApiError : NetworkError()
}
