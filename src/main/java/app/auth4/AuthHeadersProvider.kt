/*
 * Builds web request headers from the current account: a token "abc" yields Authorization "OAuth
 * abc", and no token yields an empty map.
 */
package app.auth4

import auth5.AccountState
import kotlinx.coroutines.flow.StateFlow

class AuthHeadersProvider(
    private val userAccount: StateFlow<AccountState>
) : WebHeadersProvider {

    override fun getValues(): Map<String, String> {
        val oauthToken = userAccount.value.token
        return if (oauthToken != null) {
            mapOf("Authorization" to "OAuth $oauthToken")
        } else {
            emptyMap()
        }
    }
}
