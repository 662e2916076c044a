/*
 * Wraps the plus panel state, which is Gone unless a value is passed.
 */
package app.childaccount

data class PlusState(
    val plusPanelState: PlusPanelState = PlusPanelState.Gone,
)
