/*
 * A closed set of folder failures; each is a singleton, so callers can match them exhaustively
 * with when.
 */
package app.folders4

sealed class FolderError {
    data object LocalError: FolderError()
    data object NoNetworkConnection: FolderError()
    data object ApiError: FolderError()
    data object FolderOverflowError: FolderError()
}
