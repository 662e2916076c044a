/*
 * Encrypts a string with AES/GCM under a master key from SecretKeyManager, but only when feature
 * flags allow it, and returns Base64 of the prefix, the IV and the ciphertext. encrypt reads the
 * flags, then picks one of two cipher paths, and both paths build the same byte layout. Any
 * failure is reported and returned inside the Result.
 */
package com.yandex.passport.internal.usecase

import android.os.Build
import android.util.Base64
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.report.reporters.ExceptionReporter
import java.io.ByteArrayOutputStream
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.inject.Inject

internal class EncryptUseCase @Inject constructor(
    private val getSecretsUseCase: SecretKeyManager,
    private val flagRepository: ExperimentAwareFlagResolver,
    private val encryptReporter: ExceptionReporter,
) {

    /**
     * Each thread gets its own Cipher, created on first use. encryptPooled initialises it again on
     * every call, so no key or IV carries over.
     */
    private val cipherHolder: ThreadLocal<Cipher> =
        ThreadLocal.withInitial { Cipher.getInstance(CIPHER_TYPE) }

    /**
     * Шифрует строку, если шифрование включено флагами и модель устройства
     * не входит в список исключений; иначе возвращает строку без изменений.
     */
    fun encrypt(
        data: String?,
        from: String,
    ): Result<String?> =
        runCatching {
            // Encryption is on if either flag is true. A flag value that is not a Boolean throws
            // ClassCastException, which runCatching turns into a reported failure.
            val enable = flagRepository.resolve(FeatureFlags.encryptionFlag) as Boolean ||
                flagRepository.resolve(FeatureFlags.secondaryEncryptionFlag) as Boolean

            // When encryption is disabled or the device model is excluded, the input comes back
            // unchanged, and null passes through as a successful null.
            if (!enable || Build.MODEL in flagRepository.resolve(FeatureFlags.encryptionExcludedModels) as List<*>) return@runCatching data

            if (data == null) return@runCatching data

            // This flag only decides whether the per-thread Cipher is reused or a new one is
            // built. getOrThrow sends a failed key fetch into the failure path.
            val ret = if (flagRepository.resolve(FeatureFlags.useThreadLocalCipher) as Boolean) {
                val bytes = data.toByteArray(SecretKeyManager.charSet)
                getSecretsUseCase.fetchMasterKey(from, "encrypt").getOrThrow().encryptPooled(bytes)
            } else {
                val bytes = data.toByteArray(SecretKeyManager.charSet)
                getSecretsUseCase.fetchMasterKey(from, "encrypt").getOrThrow().encryptDirect(bytes)
            }
            ret.encodeBase64()
        }.onFailure {
            // The failure is reported under the caller's tag and still returned to the caller.
            encryptReporter.reportExceptionOnly(th = it, from = from)
        }

    /**
     * Шифрует с помощью Cipher текущего потока.
     * Результат: префикс, IV и зашифрованные данные.
     */
    private fun SecretKey.encryptPooled(bytes: ByteArray): ByteArray {
        val cipher = cipherHolder.get() ?: Cipher.getInstance(CIPHER_TYPE)
        return synchronized(cipher) {
            // Encrypt-mode init without parameters lets the provider choose a fresh IV. That is
            // why cipher.iv is read after doFinal and stored next to the data.
            cipher.init(Cipher.ENCRYPT_MODE, this)
            val encryptedData = cipher.doFinal(bytes)
            val outputStream = ByteArrayOutputStream()
            // The output is the prefix bytes, then the IV, then the ciphertext with its GCM tag.
            // To read it back, strip the prefix and split off the IV by its length.
            outputStream.write(ENCRYPTED_TOKEN_PREFIX.toByteArray(SecretKeyManager.charSet))
            outputStream.write(cipher.iv)
            outputStream.write(encryptedData)
            outputStream.toByteArray()
        }
    }

    /**
     * Шифрует с помощью нового экземпляра Cipher.
     * Результат: префикс, IV и зашифрованные данные.
     */
    private fun SecretKey.encryptDirect(bytes: ByteArray): ByteArray {
        val localCipher = Cipher.getInstance(CIPHER_TYPE)
        localCipher.init(Cipher.ENCRYPT_MODE, this)
        val encryptedData = localCipher.doFinal(bytes)
        val outputStream = ByteArrayOutputStream()
        outputStream.write(ENCRYPTED_TOKEN_PREFIX.toByteArray(SecretKeyManager.charSet))
        outputStream.write(localCipher.iv)
        outputStream.write(encryptedData)
        return outputStream.toByteArray()
    }

    /**
     * NO_WRAP keeps the Base64 text on one line, with no newlines.
     */
    private fun ByteArray.encodeBase64() = Base64.encodeToString(this, Base64.NO_WRAP)

    companion object {

        private const val CIPHER_TYPE = "AES/GCM/NoPadding"
        private const val ENCRYPTED_TOKEN_PREFIX = "PASSPORT_ENCRYPTED:"
    }
}
