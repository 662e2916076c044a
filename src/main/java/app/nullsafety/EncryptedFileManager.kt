/*
 * Writes and reads files encrypted with Jetpack Security's EncryptedFile, all under one lazily
 * built master key, and decrypts AES-CBC metadata with a Base64 key from the caller. Every file
 * open goes through openEncryptedFile, which on AEADBadTagException clears the stored keyset and
 * retries once if the CRYPTO_RESET_KEY flag is on.
 */
package app.nullsafety

import android.content.Context
import android.util.Base64
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import app.util6.GsonMapper
import app.util6.nullIfEmpty
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.flags.api.domain.FlagsManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.InputStream
import java.nio.charset.Charset
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

class EncryptedFileManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val flagsManager: FlagsManager,
) {
    companion object {
        private const val TAG = "EncryptionManager"

        /**
         * Uses the instance's context and is reached only through masterKeyLazy, so it runs at
         * most once per manager.
         */
        private fun EncryptedFileManager.createMasterKey(): MasterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
    }

    /**
     * The caller picks the transformation; in a NoPadding mode the data length must be a multiple
     * of 16 bytes or doFinal throws.
     */
    private fun decryptAes(data: ByteArray, iv: ByteArray, key: ByteArray, transformation: String): ByteArray {
        val ivSpec = IvParameterSpec(iv)
        val keySpec = SecretKeySpec(key, "AES")
        return Cipher.getInstance(transformation).run {
            init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            doFinal(data)
        }
    }

    /**
     * Only the first build is guarded: if the retry after a reset also fails, that exception
     * reaches the caller.
     */
    private fun openEncryptedFile(file: File): EncryptedFile = try {
        buildEncryptedFile(file)
    } catch (e: AEADBadTagException) {
        Logger.logException(TAG, "encryptedFile():", e)
        if (flagsManager.isEnabled(FlagsManager.Flag.CRYPTO_RESET_KEY)) {
            resetMasterKey(file)
            buildEncryptedFile(file)
        } else throw e
    }

    private fun buildEncryptedFile(file: File): EncryptedFile =
        EncryptedFile.Builder(
            context,
            file,
            getMasterKey(),
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB,
        ).build()

    private val masterKeyLazy = lazy { createMasterKey() }

    private fun getMasterKey(): MasterKey = masterKeyLazy.value

    /**
     * Clears the default preference file where EncryptedFile keeps its keyset, so the next build
     * creates a new keyset; commit writes synchronously, so the clear is finished before the
     * retry.
     */
    private fun resetMasterKey(file: File) {
        context
            .getSharedPreferences("__androidx_security_crypto_encrypted_file_pref__", Context.MODE_PRIVATE)
            .edit()
            .clear()
            .commit()

        AppAnalytics.instance.trackEventWithMap("resetCryptoMasterKey", mapOf("file" to file.name))
    }

    fun openInputStream(file: File): InputStream = openEncryptedFile(file).openFileInput()

    /**
     * Returns the decrypted text, the raw bytes as UTF-8 when the secret is null or empty, or null
     * on any error, such as data under 16 bytes or invalid Base64. With 48 bytes of data, bytes
     * 0-15 are the IV and bytes 16-47 the ciphertext.
     */
    fun decryptMeta2(data: ByteArray, secret: String?): String? {
        Logger.d(TAG) { "decryptMeta(): secret exists = ${secret != null}" }
        val decoder = try {
            secret?.nullIfEmpty()
                ?.let { secret ->
                    // The first 16 bytes of the data hold the IV.
                    val encryptedMeta = data.copyOfRange(fromIndex = 16, toIndex = data.size)
                    val keyIv = data.copyOf(newSize = 16)
                    val secretKey = Base64.decode(secret, Base64.DEFAULT)
                    decryptAes(encryptedMeta, keyIv, secretKey, "AES/CBC/NoPadding")
                        .let { String(it, Charset.forName("UTF-8")) }
                } ?: run {
                Logger.w(TAG) { "Secret is empty!" }
                data.toString(Charsets.UTF_8)
            }
        } catch (e: Throwable) {
            Logger.e(TAG, e) { "decryptMeta()" }
            null
        }
        Logger.d(TAG) { "decryptMeta(): is result empty = ${decoder.isNullOrEmpty()}" }
        return decoder
    }

    fun writeStream(file: File, inputStream: InputStream) {
        // EncryptedFile refuses to write over an existing file, so whatever is at this path is
        // removed first.
        file.deleteRecursively()
        try {
            inputStream.use { input -> openEncryptedFile(file).openFileOutput().use(input::copyTo) }
        } catch (e: Throwable) {
            file.delete()
            throw e
        }
    }

    /**
     * A null JSON result is written as an empty file.
     */
    fun writeObject(file: File, data: Any) =
        writeStream(file, GsonMapper.toJson(data).orEmpty().byteInputStream())
}
