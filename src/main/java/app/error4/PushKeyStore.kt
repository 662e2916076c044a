package app.error4

import android.content.Context
import com.google.crypto.tink.subtle.Base64
import com.google.crypto.tink.subtle.EllipticCurves
import com.google.crypto.tink.subtle.EllipticCurves.CurveType
import com.google.crypto.tink.subtle.EllipticCurves.PointFormatType
import com.google.crypto.tink.subtle.Random
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey

/**
 * Stores and loads the key pair for push message encryption.
 *
 * @param context Context used to access shared preferences.
 * @constructor Creates a key store for the given key chain ID.
 */
class PushKeyStore(context: Context, keychainId: String) {
    /**
     * Preferences holding the push encryption keys.
     */
    private val prefs = context.getSharedPreferences("push_encryption_$keychainId" + "_preferences", Context.MODE_PRIVATE)

    /**
     * Decodes a URL-safe Base64 string to raw bytes.
     */
    private fun decodeUrlSafe(s: String?): ByteArray = Base64.urlSafeDecode(s)

    /**
     * Encodes raw bytes to a URL-safe Base64 string.
     */
    private fun encodeUrlSafe(b: ByteArray): String = Base64.urlSafeEncode(b)

    /**
     * Throws if the key pair has not been generated yet.
     */
    private fun checkInitialized() {
        // Without this check the getters would pass a null string to the decoder instead of
        // raising KeyNotInitializedException.
        if (!isInitialized())
            throw KeyNotInitializedException("Push encryption key not initialized")
    }

    /**
     * Generates a new key pair and saves it.
     */
    @Synchronized
    fun generateKeys() {
        // Each call replaces any existing keys, so messages encrypted to the previous public key
        // can no longer be decrypted.
        val authSecret = Random.randBytes(16)
        val keyPair = EllipticCurves.generateKeyPair(CurveType.NIST_P256)
        val publicKey = (keyPair.public as ECPublicKey).w
        // Uncompressed P-256 point encoding is 65 bytes: a 0x04 prefix followed by the 32-byte X
        // and 32-byte Y coordinates.
        val publicUncompressed = EllipticCurves.pointEncode(CurveType.NIST_P256, PointFormatType.UNCOMPRESSED, publicKey)
        // BigInteger.toByteArray is two's-complement, so the scalar may come out as 33 bytes with
        // a leading zero or shorter than 32 bytes; readers must not assume a fixed length.
        val privateKey = (keyPair.private as ECPrivateKey).s.toByteArray()
        // All three values go into one editor and one apply(), so they are committed together and
        // isInitialized never sees a partial set from this method.
        prefs.edit().putString("push_public_key", encodeUrlSafe(publicUncompressed)).also {
            it.putString("push_private_key", encodeUrlSafe(privateKey))
        }.putString("push_auth_secret", encodeUrlSafe(authSecret)).apply()
    }

    /**
     * Returns the authentication secret.
     *
     * @throws KeyNotInitializedException if no key pair has been generated.
     */
    @Synchronized
    fun getAuthSecret() = checkInitialized().let { decodeUrlSafe(prefs.getString("push_auth_secret", null)) }

    /**
     * Returns the URL-safe Base64 encoded authentication secret.
     */
    fun getAuthSecretEncoded() = encodeUrlSafe(getAuthSecret())

    /**
     * Returns the private key bytes.
     *
     * @throws KeyNotInitializedException if no key pair has been generated.
     */
    @Synchronized
    fun getPrivateKey() = checkInitialized().let { decodeUrlSafe(prefs.getString("push_private_key", null)) }

    /**
     * Returns the public key bytes.
     *
     * @throws KeyNotInitializedException if no key pair has been generated.
     */
    @Synchronized
    fun getPublicKey() = checkInitialized().let { decodeUrlSafe(prefs.getString("push_public_key", null)) }

    /**
     * Returns the URL-safe Base64 encoded public key.
     */
    fun getPublicKeyEncoded() = encodeUrlSafe(getPublicKey())

    /**
     * Indicates whether a key pair has been generated and stored.
     */
    @Synchronized
    fun isInitialized() = (prefs.contains("push_public_key") && prefs.contains("push_private_key") && prefs.contains("push_auth_secret"))

    companion object {
        private val cache = HashMap<Any, Any>()
    }
}
