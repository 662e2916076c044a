/*
 * A closed set of three panel states: shown, shown for a child, or gone.
 */
package app.childaccount

sealed class PlusPanelState {

    data object Shown : PlusPanelState()

    data object ShownForChild : PlusPanelState()

    data object Gone : PlusPanelState()
}
