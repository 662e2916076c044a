/*
 * Base64-decodes the input and checks that it starts with the prefix. It then takes the IV from
 * after the prefix and decrypts the rest with the master key from SecretKeyManager. Input that
 * doesn't look encrypted is returned as it was. A failure to fetch the key or to decrypt is
 * reported and returned as a failed Result.
 */
package com.yandex.passport.internal.usecase

import android.util.Base64
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.report.reporters.ExceptionReporter
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.inject.Inject

/**
 * Reads back a value that [EncryptUseCase] wrote: Base64 of the prefix, the IV and the GCM
 * ciphertext. A value without the prefix was stored as plain text and comes back unchanged.
 */
internal class DecryptStringUseCase @Inject constructor(
    private val getSecretsUseCase: SecretKeyManager,
    private val decryptReporter: ExceptionReporter,
    private val flagRepository: ExperimentAwareFlagResolver,
) {

    /**
     * The from tag goes to both the key fetch and the failure report.
     */
    operator fun invoke(data: String?, from: String): Result<String?> =
        runCatching {
            // A null input passes through as a successful null.
            if (data == null) return@runCatching data
            val bytes = try {
                Base64.decode(data, Base64.NO_WRAP)
            } catch (e: IllegalArgumentException) {
                // Text that isn't valid Base64 can't be encrypted output, so it is returned as
                // plain text.
                return@runCatching data
            }
            val prefix = ENCRYPTED_TOKEN_PREFIX.toByteArray(SecretKeyManager.charSet)
            // If there are too few bytes for the prefix plus a 12-byte IV, or the bytes start
            // differently, the value is treated as plain text.
            if (bytes.size < prefix.size + IV_SIZE || !bytes.copyOfRange(0, prefix.size).contentEquals(prefix)) {
                return@runCatching data
            }
            // The IV is the 12 bytes right after the prefix. The ciphertext and its GCM tag fill
            // the rest.
            val iv = bytes.copyOfRange(prefix.size, prefix.size + IV_SIZE)
            val cipher = Cipher.getInstance(CIPHER_TYPE)
            cipher.init(
                Cipher.DECRYPT_MODE,
                getSecretsUseCase.fetchMasterKey(from, "decrypt").getOrThrow(),
                GCMParameterSpec(TAG_BITS, iv)
            )
            // doFinal checks the 128-bit tag. A wrong key or changed bytes make it throw, and that
            // becomes a reported failure.
            String(cipher.doFinal(bytes, prefix.size + IV_SIZE, bytes.size - prefix.size - IV_SIZE), SecretKeyManager.charSet)
        }.onFailure {
            decryptReporter.reportExceptionOnly(th = it, from = from)
        }

    companion object {

        private const val CIPHER_TYPE = "AES/GCM/NoPadding"
        private const val ENCRYPTED_TOKEN_PREFIX = "PASSPORT_ENCRYPTED:"
        private const val IV_SIZE = 12
        private const val TAG_BITS = 128
    }
}
