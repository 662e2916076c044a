package com.yandex.passport.internal.impl

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import com.yandex.passport.api.AccountFilter
import com.yandex.passport.api.ActionRegistry
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.ManagingPlusDevicesLauncher
import com.yandex.passport.api.PassportCoroutineApi
import com.yandex.passport.api.PassportCredentials
import com.yandex.passport.api.PassportIntentFactory
import com.yandex.passport.api.PassportTokenValue
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.UidStringParams
import com.yandex.passport.api.VpnBlockerApi
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.UnsupportedDeprecatedActionException
import com.yandex.passport.api.toImpl
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.account.toUid
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.database.auth_cookie.AuthCookieEntity
import com.yandex.passport.internal.entities.AuthCookie
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.VpnStatus
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import com.yandex.passport.internal.usecase.ui.GetCookieUseCase
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The coroutine API of the SDK inside the host's process. The accounts it answers for are the ones
 * the login screens returned to this process (a login adds or refreshes one, a logout drops it);
 * every change is published through [getAccountChanges]. The VPN status is shared by all the
 * launchers built here.
 */
internal class BaseApiImpl(val context: Context) : PassportCoroutineApi {

    /** The process's accounts and their tokens, one store for every API object of the application. */
    private class Store {
        val accounts = MutableStateFlow<List<PassportAccountImpl>>(emptyList())

        /** The token each signed-in account was given for this application, by uid. */
        val clientTokens = ConcurrentHashMap<PassportUidImpl, ClientToken>()
    }

    private val store = synchronized(stores) { stores.getOrPut(context) { Store() } }

    private val accounts = store.accounts

    private val vpnStatus = MutableStateFlow<VpnStatus>(VpnStatus.Allowed)

    private val clientTokens = store.clientTokens

    private companion object {
        val stores = java.util.WeakHashMap<Context, Store>()
    }

    private fun findAccount(uid: PassportUid): PassportAccountImpl {
        val key = uid.toImpl()
        return accounts.value.firstOrNull { it.uid == key } ?: throw AccountNotFoundException(key)
    }

    /** A login result with an account replaces the stored account of the same uid. */
    private fun onLoginResult(result: LoginResult2) {
        val account = (result as? LoginResult2.LoggedIn)?.passportAccount as? PassportAccountImpl ?: return
        accounts.update { list -> list.filter { it.uid != account.uid } + account }
    }

    override suspend fun getAccount(uid: PassportUid): Any? = runCatching { findAccount(uid) }

    override suspend fun getAccountInfo(uid: PassportUid): Any? = runCatching { findAccount(uid) }

    override suspend fun getUidByLogin(login: String): Any? =
        accounts.value.firstOrNull { it.primaryDisplayName == login || it.machineReadableLogin == login }?.uid
            ?: throw AccountNotFoundException("login", login)

    override suspend fun checkAccount(uid: PassportUid): Any? =
        accounts.value.any { it.uid == uid.toImpl() }

    /** Drops the given account, or every account when [uid] is null. */
    override suspend fun logout(uid: PassportUid?): Any? {
        dropAccount(uid?.toImpl())
        return Unit
    }

    private fun dropAccount(key: PassportUidImpl?) {
        accounts.update { list -> if (key == null) emptyList() else list.filter { it.uid != key } }
        if (key == null) clientTokens.clear() else clientTokens.remove(key)
    }

    /** A null filter lets every account through; otherwise environment and account type must match. */
    override suspend fun getFilteredAccounts(accountFilter: AccountFilter?): Any? {
        val filter = accountFilter?.let { Filter.from(it) } ?: return accounts.value
        return accounts.value.filter {
            it.uid.environment == filter.primaryEnvironment && filter.includes(it.accountType)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun runWithAccounts(block: Function1<Any?, Any?>): Any? = block(accounts.value)

    /**
     * The account's token for this application: the one its login handed back. An account that
     * is not signed in here has none.
     */
    override suspend fun authorize(uid: PassportUid, credentials: PassportCredentials): Any? {
        val account = findAccount(uid)
        return clientTokens[account.uid] ?: throw AccountNotFoundException(account.uid)
    }

    /** The token the account's login handed back; an account not signed in here has none. */
    override suspend fun getToken(uid: PassportUid): ClientToken {
        val account = findAccount(uid)
        return clientTokens[account.uid] ?: throw AccountNotFoundException(account.uid)
    }

    /** The account that was given [token] keeps no token here until its next login. */
    override suspend fun dropToken(token: PassportTokenValue) {
        clientTokens.values.removeIf { it.value == token.value }
    }

    // These ask the accounts back-end, which the SDK reaches through its method performers.

    override suspend fun changeLogin(uid: PassportUid, text: String?): Any? =
        throw UnsupportedDeprecatedActionException("changeLogin")

    override suspend fun updateEmail(uid: PassportUid, email: String?): Any? =
        throw UnsupportedDeprecatedActionException("updateEmail")

    override suspend fun updatePhone(uid: PassportUid, phone: String?): Any? =
        throw UnsupportedDeprecatedActionException("updatePhone")

    override suspend fun performUidAction(params: UidStringParams): Any? =
        throw UnsupportedDeprecatedActionException("performUidAction")

    /**
     * The web sign-in of the device's account [uid] that then opens [returnUrl]; the sign-in page's
     * host comes from the back-end's answer (or the environment's passport page), so [tld] is not used.
     */
    override suspend fun getAuthorizationUrl(uid: PassportUid, returnUrl: String, tld: String): String =
        PassportProcessComponents.getPassportProcessGlobalComponent().getAuthorizationUrlUseCase
            .execute(GetAuthorizationUrlUseCase.Params(uid = uid.toUid(), language = null, url = returnUrl))
            .getOrThrow().urlString

    /**
     * Makes the device account's cookie for [host] ready: one kept on the device stays unless
     * [force]; otherwise the back-end's is fetched and kept.
     */
    override suspend fun updateAuthCookie(uid: PassportUid, host: String, force: Boolean) {
        if (force || findStoredCookie(uid, host) == null) fetchCookie(uid, host)
    }

    /** The device account's cookie for [host] kept on the device, fetched (and kept) when there is none. */
    override suspend fun getAuthCookie(uid: PassportUid, host: String): AuthCookie =
        findStoredCookie(uid, host) ?: fetchCookie(uid, host)

    private suspend fun fetchCookie(uid: PassportUid, host: String): AuthCookie {
        val component = PassportProcessComponents.getPassportProcessGlobalComponent()
        val cookie = component.getCookieUseCase
            .execute(GetCookieUseCase.Params(host = host, uid = uid.toUid())).getOrThrow()
        component.authCookieRepository.saveCookies(AuthCookieEntity(cookie.uid, cookie.cookies, cookie.domain))
        return cookie
    }

    private suspend fun findStoredCookie(uid: PassportUid, host: String): AuthCookie? =
        PassportProcessComponents.getPassportProcessGlobalComponent().authCookieRepository
            .loadCookies(uid.toUid()).firstOrNull { it.domain == host }
            ?.let { AuthCookie(it.uid, it.cookies, it.domain) }

    /** The store here holds what the account's login returned, so there is nothing newer to take. */
    override suspend fun syncAccount(uid: PassportUid) {
        findAccount(uid)
    }

    override fun getAccountChanges(): Flow<List<PassportAccountImpl>> = accounts

    override fun getIntentFactory(): PassportIntentFactory = ScreenIntentFactory

    override fun getActionRegistry(): ActionRegistry = ScreenActionRegistry(onLoggedOut = { uid -> dropAccount(uid.toImpl()) })

    override fun getLoginLauncher(
        activityResultCaller: ActivityResultCaller,
        coroutineScope: CoroutineScope,
    ): VpnBlockerApi = LoginLauncherImpl(
        activityResultCaller,
        coroutineScope,
        vpnStatus,
        onClientToken = { uid, token -> clientTokens[uid.toImpl()] = token },
        onLoggedOut = { uid -> dropAccount(uid.toImpl()) },
    ).also { launcher ->
        launcher.registerListener { result -> onLoginResult(result as LoginResult2) }
    }

    override fun getManagingPlusDevicesLauncher(
        activityResultCaller: ActivityResultCaller,
        coroutineScope: CoroutineScope,
    ): ManagingPlusDevicesLauncher = ManagingPlusDevicesLauncherImpl(activityResultCaller, coroutineScope)
}
