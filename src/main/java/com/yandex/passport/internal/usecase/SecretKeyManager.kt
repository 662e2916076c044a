/*
 * Supplies a single AES key kept in the Android Keystore for encryption and decryption, and
 * creates it on first use. fetchMasterKey calls getSecretKeyImpl, which returns the key cached in
 * secretKey or else calls getOrCreateKey. That method loads the keystore and reads the entry under
 * the spec's alias, generating it first if the alias is absent. Any failure comes back as a failed
 * Result and goes to the exception reporter with the caller's from and typeCrypt labels.
 */
package com.yandex.passport.internal.usecase

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.yandex.passport.internal.report.reporters.ExceptionReporter
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.inject.Inject
import kotlin.text.Charsets

internal class SecretKeyManager @Inject constructor(
    private val encryptReporter: ExceptionReporter
) {

    /**
     * 256-bit AES in GCM mode, with padding set to none because GCM needs no padding.
     */
    private val keySpec = KeyGenParameterSpec.Builder(
        "_passport_security_master_key_",
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    )
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .build()

    private var secretKey: SecretKey? = null

    companion object {
        val charSet: Charset = Charsets.UTF_8
    }

    private fun generateKey(spec: KeyGenParameterSpec) {
        val generator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
        )

        generator.init(spec)
        generator.generateKey()
    }

    private fun getOrCreateKey(spec: KeyGenParameterSpec): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")

        // The AndroidKeyStore instance must be loaded, with no stream, before its aliases can be
        // queried.
        keyStore.load(null)
        val entry: KeyStore.SecretKeyEntry = if (keyStore.containsAlias(spec.keystoreAlias)) {
            keyStore.getEntry(spec.keystoreAlias, null) as KeyStore.SecretKeyEntry
        } else {
            // Generating under the spec's alias stores the key in the keystore, so it is then read
            // back like an existing entry.
            generateKey(spec)
            keyStore.getEntry(spec.keystoreAlias, null) as KeyStore.SecretKeyEntry
        }

        return entry.secretKey
    }

    private fun getSecretKeyImpl(): SecretKey {
        val key = this.secretKey
        return if (key != null) {
            key
        } else {
            val newKey = getOrCreateKey(keySpec)
            this.secretKey = newKey
            newKey
        }
    }

    fun fetchMasterKey(from: String, typeCrypt: String): Result<SecretKey> = runCatching { getSecretKeyImpl() }.also {
        it.exceptionOrNull()?.apply { encryptReporter.reportExceptionWithType(this, from, typeCrypt) }
    }

}
