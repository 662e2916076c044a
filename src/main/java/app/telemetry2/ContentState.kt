/*
 * Closed hierarchy of content states; only the empty state is declared.
 */
package app.telemetry2

sealed class ContentState {
    object EmptyContentState : ContentState()
}
