/*
 * Holds the current authorization state as a StateFlow; it stays null until the first callback,
 * then clear() sets Unauthorized and update() sets an authorized state carrying the account's uid.
 */
package app.account3

import app.account.AccountInfo
import app.account.AccountObserver
import app.account2.AccountUid
import navigation.AuthState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AccountInfoStore : FlowProvider, AccountObserver {
    private val accountState: MutableStateFlow<AuthState?> = MutableStateFlow(null)
    /**
     * Read-only view returned by getFlow, so only this store changes the state.
     */
    private val accountInfoFlow: StateFlow<AuthState?> = accountState.asStateFlow()

    override fun getFlow(): StateFlow<AuthState?> = accountInfoFlow

    override fun clear() {
        accountState.update { AuthState.Unauthorized }
    }

    override fun update(accountInfo: AccountInfo) {
        accountState.update { AuthState.AuthorizedState(AccountUid(accountInfo.uid)) }
    }
}
