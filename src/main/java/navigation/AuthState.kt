package navigation

import app.account2.AccountUid

/**
 * The assistant SDK's account state, written from its callers (the account store sets it, the web
 * chat's URL resolver reads it): no account, or the account of a uid.
 */
sealed class AuthState {
    object Unauthorized : AuthState()

    data class AuthorizedState(val uid: AccountUid) : AuthState()
}
