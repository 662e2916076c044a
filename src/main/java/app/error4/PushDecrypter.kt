package app.error4

import com.google.crypto.tink.HybridDecrypt
import com.google.crypto.tink.subtle.Base64
import com.google.crypto.tink.apps.webpush.WebPushHybridDecrypt as DecrypterBuilder

/**
 * Decrypts incoming push messages using the stored key pair.
 */
class PushDecrypter(
    private val keyManager: PushKeyStore
) {
    /**
     * Creates the hybrid decrypter using the stored keys.
     */
    private fun buildDecrypter(): HybridDecrypt = DecrypterBuilder.Builder()
        .withAuthSecret(keyManager.getAuthSecret())
        .withRecipientPublicKey(keyManager.getPublicKey())
        .withRecipientPrivateKey(keyManager.getPrivateKey())
        .build()

    /**
     * Decrypts a URL-safe Base64 encoded ciphertext.
     */
    fun decryptBase64(base64ciphertext: String): ByteArray = decrypt(Base64.urlSafeDecode(base64ciphertext))

    /**
     * Decrypts the given ciphertext.
     */
    fun decrypt(ciphertext: ByteArray): ByteArray = buildDecrypter().decrypt(ciphertext, null)
}
