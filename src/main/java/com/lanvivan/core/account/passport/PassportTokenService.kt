package com.lanvivan.core.account.passport

import auth.SessionAnalytics
import com.lanvivan.common.logger.Logger
import com.yandex.passport.api.d_2
import com.yandex.passport.api.exception.a_2
import com.yandex.passport.api.exception.b_2
import com.yandex.passport.api.exception.c_2
import com.yandex.passport.api.exception.i_2
import com.yandex.passport.api.f_2
import com.yandex.passport.api.i0_2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject

/**
 * All drops and refreshes run under one mutex, so a login cannot drop a token while an update is
 * between its drop and its refresh.
 */
class PassportTokenService @Inject constructor(
    private val passportApi: d_2,
    private val reporter: SessionAnalytics,
) : PassportAccountService {

    private val mutex = Mutex()

    override suspend fun refreshToken(uid: i0_2): String {
        return try {
            // getOrThrow rethrows the failure, so the catch below sees the same exception types as
            // a direct throw.
            passportApi.o(uid).getOrThrow().i()
        } catch (e: Throwable) {
            // Account and credential errors from Passport are wrapped; anything else is rethrown as is
            when (e) {
                is b_2,
                is a_2,
                is i_2,
                is c_2 -> throw PassportAccountException(e)
                else -> throw e
            }
        }
    }

    override suspend fun updateAccount(uid: i0_2, token: String): String {
        return mutex.withLock {
            logTag?.let { tag ->
                Logger.debug(tag) { "Refreshing token ${token.hashCode()} for uid $uid" }
            }
            // The old token is dropped before asking for a new one; a failed drop is only logged,
            // so the refresh still runs.
            dropToken(token)
            refreshToken(uid).also { newToken ->
                logTag?.let { tag ->
                    Logger.debug(tag) { "Got new token ${newToken.hashCode()} for uid $uid" }
                }
                // Passport handed back the token that was just dropped
                if (token == newToken) {
                    reporter.trackTokenSameAfterDrop(newToken)
                }
            }
        }
    }

    override suspend fun loginWithToken(token: String) {
        mutex.withLock {
            dropToken(token)
        }
    }

    private suspend fun dropToken(token: String) {
        try {
            logTag?.let { tag ->
                Logger.debug(tag) { "Dropping token ${token.hashCode()}" }
            }
            passportApi.c(f_2.b(token))
        } catch (e: Exception) {
            logTag?.let { tag ->
                Logger.error(tag, e) { "Failed to drop token" }
            }
        }
    }

    /**
     * Nullable so every log call can be switched off by making this null; messages carry hash
     * codes, never token text.
     */
    private val logTag: String? = "TokenService"
}
