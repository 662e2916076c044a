/*
 * Decides if the toggle is enabled: only at end of content, with no plaque visible and the account
 * provider inactive.
 */
package app.mybooks

import app.restriction2.AccountProvider

private class ToggleEnabledLambda : (Boolean, Boolean, AccountProvider) -> Boolean {
    override operator fun invoke(
        endOfContent: Boolean,
        isPlaqueVisible: Boolean,
        stateControl: AccountProvider
    ): Boolean {
        return endOfContent
                && !isPlaqueVisible
                && !stateControl.isActive
    }
}
