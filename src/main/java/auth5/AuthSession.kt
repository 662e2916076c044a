/*
 * Declares the calls that move a session between AccountState values and exposes the current state
 * as a StateFlow.
 */
package auth5

import com.yandex.plus.adapter.auth.api.PlusAuthAdapter
import kotlinx.coroutines.flow.StateFlow

interface AuthSession {

    val stateFlow: StateFlow<AccountState>

    suspend fun fetchToken()

    suspend fun authorize(theme: PlusAuthAdapter.Theme)

    suspend fun reauthorize(theme: PlusAuthAdapter.Theme)

    suspend fun loginWithCredentials(login: String, password: String)

    suspend fun authorizeWithToken(token: String)

    suspend fun logout()

    /**
     * Each extension reads stateFlow.value once, so it returns a snapshot; only Started counts as
     * authorized.
     */
    companion object AuthStateExtensions {
        fun AuthSession.tokenOf(): String? = stateFlow.value.token
        fun AuthSession.userIdOf(): Long? = stateFlow.value.id
        fun AuthSession.isAuthorized(): Boolean = stateFlow.value is AccountState.Started
        fun AuthSession.isYandexEmployeeOf(): Boolean = (stateFlow.value as? AccountState.Started)?.yandexEmployee ?: false
    }
}
