/*
 * Stores and loads auth cookie entities through the DAO on the IO dispatcher. On save, it encrypts
 * cookie strings when the cookie-encryption flag resolves to true; on load, it decrypts every
 * stored cookie regardless of the flag. Both directions use the same "cookie" context string, and
 * loaded entities with no readable cookie left are discarded.
 */
package com.yandex.passport.internal.database.auth_cookie

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.util.filterNonNullOr
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.usecase.DecryptStringUseCase
import com.yandex.passport.internal.usecase.EncryptUseCase
import kotlinx.coroutines.withContext

internal class AuthCookieRepository(
    private val wrapped: AuthCookieDao,
    private val dispatchers: CoroutineDispatchers,
    private val decryptUseCase: DecryptStringUseCase,
    private val encryptUseCase: EncryptUseCase,
    private val flagRepository: ExperimentAwareFlagResolver
) {
    suspend fun loadCookies(uid: Uid): List<AuthCookieEntity> = withContext(dispatchers.io) {
        val entities = wrapped.getByUid(uid)
        decryptAndFilter(entities)
    }

    suspend fun countCookies(uid: Uid): Int = withContext(dispatchers.io) {
        wrapped.deleteByUid(uid)
    }

    suspend fun saveCookies(cookie: AuthCookieEntity) = withContext(dispatchers.io) {
        val encrypted = encryptIfEnabled(cookie)
        wrapped.insert(encrypted)
    }

    // Entities whose cookies end up empty after decryption are dropped.
    private fun decryptAndFilter(cookies: List<AuthCookieEntity>): List<AuthCookieEntity> {
        return cookies.map { entity ->
            val decrypted = entity.cookies.map { decryptUseCase(it, "cookie").getOrNull() }
            entity.copy(cookies = decrypted.filterNonNullOr(emptyList()).filterIsInstance<String>())
        }.filter { it.cookies.isNotEmpty() }
    }

    private fun encryptIfEnabled(cookie: AuthCookieEntity): AuthCookieEntity {
        // The flag is read on every save, and the cast throws ClassCastException if the resolver
        // returns a value that is not a Boolean.
        val isCookieEncryptionEnabled: Boolean = flagRepository.resolve(FeatureFlags.cookieEncryption) as Boolean
        if (!isCookieEncryptionEnabled) {
            return cookie
        }

        val encryptedCookies = cookie.cookies.map { encryptUseCase.encrypt(it, "cookie").getOrNull() }
        return cookie.copy(cookies = encryptedCookies.filterNonNullOr(cookie.cookies).filterIsInstance<String>())
    }

    /**
     * Returns the DAO itself, so reads through it see cookies in their stored, possibly encrypted,
     * form.
     */
    fun getCache(): AuthCookieDao = wrapped

    companion object
}
