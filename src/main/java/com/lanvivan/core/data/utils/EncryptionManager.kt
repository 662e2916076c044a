/*
 * Encrypts and decrypts local files with Jetpack Security's EncryptedFile, keyed by a lazily built
 * AES256-GCM master key, and separately decrypts metadata bytes with a secret supplied by the
 * caller. encrypt and encryptJson replace a file's contents; decrypt and decryptJson stream or
 * parse them back. decryptMeta uses a plain AES/CBC cipher over an IV-prefixed array and returns
 * null instead of throwing.
 */
package com.lanvivan.core.data.utils

import android.content.Context
import android.util.Base64
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import com.lanvivan.common.logger.Logger
import com.google.gson.reflect.TypeToken
import common.Json
import common.decodeSecret
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EncryptionManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    companion object {

        private const val TAG = "EncryptionManager"

        const val EXT = ".e2"
    }

    private fun decryption(data: ByteArray, iv: ByteArray, secret: ByteArray, type: String): ByteArray? {
        val ivParameterSpec = IvParameterSpec(iv)
        val skeySpec = SecretKeySpec(secret, "AES")
        val cipher = Cipher.getInstance(type)
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec)
        return cipher.doFinal(data)
    }

    /**
     * Created on the first file access and then reused by every EncryptedFile built here.
     */
    private val masterKey by lazy {
        MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
    }

    private fun encryptedFile(file: File): EncryptedFile {

        return EncryptedFile
            .Builder(context, file, masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB)
            .build()
    }

    fun encrypt(file: File, inputStream: InputStream) {

        // EncryptedFile will not open output on an existing file, so the old one is removed first.
        file.deleteRecursively()
        runCatching {
            inputStream.use { input ->
                encryptedFile(file)
                    .openFileOutput()
                    .use { stream ->
                        input.copyTo(stream)
                    }
            }
        }.onFailure {
            // Removes the partly written file before rethrowing.
            file.delete()
            throw it
        }.getOrThrow()
    }

    fun encryptJson(file: File, data: Any) {
        encrypt(file, ByteArrayInputStream(Json.toJson(data)!!.toByteArray()))
    }

    fun decrypt(file: File): InputStream {
        return encryptedFile(file)
            .openFileInput()
    }

    inline fun <reified T> decryptJson(file: File): T {
        // Reads all decrypted text into memory; reified T lets TypeToken keep generic arguments
        // such as List<String>.
        return decrypt(file).use {
            it.reader().readText()
        }.let {
            Json.fromJson<T>(it, object : TypeToken<T>() {}.type)
        }
    }

    fun decryptMeta(data: ByteArray, secret: String?): String? {

        Logger.debug(TAG) { "decryptMeta(): secret exists = ${secret != null}" }

        return runCatching {

            val secretATD = secret?.decodeSecret()

            // Without a usable secret, the bytes are read as plain UTF-8 text.
            if (secret == null || secretATD == null) {
                Logger.warn(TAG) { "Secret is empty!" }
                String(data, Charsets.UTF_8)
            } else {
                // the first 16 bytes hold the IV, the rest is the cipher text
                val buffer = data.copyOfRange(16, data.size)
                // For 48 input bytes, 16 go to the IV and 32 to the cipher; input shorter than 16
                // bytes makes copyOfRange throw, and null is returned.
                val iv = data.copyOf(16)
                val data2 = Base64.decode(secretATD, 0)
                // With no padding, the cipher text length must be a multiple of 16, or doFinal
                // throws and null is returned.
                decryption(buffer, iv, data2, "AES/CBC/NoPadding")?.toString(Charset.forName("UTF-8"))
            }

        }.onFailure { ex ->
            Logger.error(TAG, ex) { "decryptMeta()" }
        }.getOrNull().also {
            Logger.debug(TAG) { "decryptMeta(): is result empty = ${it.isNullOrEmpty()}" }
        }
    }

}
