/*
 * Fetches and renews Passport tokens for an account uid through the coroutine API. refreshToken
 * reads the current token and turns account or credential failures into PassportAccountException.
 * updateAccount drops the stale token and then fetches a new one, while loginWithToken only drops.
 * Both drop paths hold one mutex, so one renewal's drop-then-fetch never interleaves with another
 * drop. Logs show tokens only as hash codes.
 */
package com.lanvivan.core.account.passport

import auth.SessionAnalytics
import com.lanvivan.common.logger.Logger
import com.yandex.passport.api.PassportCoroutineApi
import com.yandex.passport.api.PassportTokenValue
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.AccountUnavailableException
import com.yandex.passport.api.exception.CredentialsNotSpecifiedException
import com.yandex.passport.api.exception.MasterTokenMissingException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject

class PassportTokenService @Inject constructor(
    private val passportApi: PassportCoroutineApi,
    private val reporter: SessionAnalytics,
) : PassportAccountService {

    private val mutex = Mutex()

    /**
     * Runs without the mutex, so a direct call may return a token while a renewal is still in
     * progress.
     */
    override suspend fun refreshToken(uid: PassportUid): String {
        return try {
            passportApi.getToken(uid).value
        } catch (e: Throwable) {
            // Account and credential errors from Passport are wrapped; anything else is rethrown as is
            when (e) {
                is AccountNotFoundException,
                is AccountUnavailableException,
                is CredentialsNotSpecifiedException,
                is MasterTokenMissingException -> throw PassportAccountException(e)
                else -> throw e
            }
        }
    }

    /**
     * Example: for token T, T is dropped, then getToken runs; if it still returns T, the reporter
     * records this. The new value is returned either way.
     */
    override suspend fun updateAccount(uid: PassportUid, token: String): String {
        return mutex.withLock {
            logTag?.let { tag ->
                Logger.debug(tag) { "Refreshing token ${token.hashCode()} for uid $uid" }
            }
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

    /**
     * Drop failures are logged and not rethrown, so updateAccount still goes on to fetch a token.
     */
    private suspend fun dropToken(token: String) {
        try {
            logTag?.let { tag ->
                Logger.debug(tag) { "Dropping token ${token.hashCode()}" }
            }
            passportApi.dropToken(PassportTokenValue(token))
        } catch (e: Exception) {
            logTag?.let { tag ->
                Logger.error(tag, e) { "Failed to drop token" }
            }
        }
    }

    /**
     * Every log call checks this tag for null, so setting it to null turns off all logging in this
     * class.
     */
    private val logTag: String? = "TokenService"
}
