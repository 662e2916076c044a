/*
 * Checks that purchase data was signed by the holder of a given RSA public key. verifyPurchase
 * first rejects empty or missing inputs, then decodePublicKey turns the Base64 X.509 key into a
 * PublicKey. verifySignature then checks the Base64 signature over the data with SHA1withRSA. A
 * bad signature, an invalid key or a signature error is logged through the LogSink and yields
 * false. A key spec that cannot be parsed raises IOException, and a missing algorithm raises
 * IllegalStateException.
 */
package app.billing.google

import android.text.TextUtils
import android.util.Base64
import com.yandex.plus.log.api.LogPriority
import app.log.LogSink
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

class GooglePurchaseVerifier(
    private val logger: LogSink,
) {

    /**
     * Decodes the public key from a Base64-encoded string.
     */
    private fun decodePublicKey(encodedPublicKey: String): PublicKey {
        return try {
            val key = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(key))
        } catch (e: NoSuchAlgorithmException) {
            // A missing RSA provider is a platform problem, not bad input, so it is rethrown as a
            // state error.
            throw IllegalStateException(e.message.orEmpty())
        } catch (e: InvalidKeySpecException) {
            val msg = "Invalid key specification: $e"
            if (logger.isEnabled(LogPriority.ERROR)) {
                logger.log(LogPriority.ERROR, TAG, msg)
            }
            // Unlike signature failures, an unparsable key is thrown after logging, so
            // verifyPurchase propagates it instead of returning false.
            throw IOException(msg)
        }
    }

    /**
     * Verifies the signature using the provided public key.
     */
    private fun verifySignature(key: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes: ByteArray? = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: Throwable) {
            if (logger.isEnabled(LogPriority.ERROR)) {
                logger.log(LogPriority.ERROR, TAG, "Base64 decoding failed.")
            }
            // A decode failure yields null instead of throwing, so the method still logs a
            // verification failure and returns false.
            null
        }

        try {
            val sig = Signature.getInstance(SIGNATURE_ALGORITHM)
            sig.initVerify(key)
            // Kotlin's toByteArray encodes as UTF-8, so signedData must be exactly the text that
            // was signed.
            sig.update(signedData.toByteArray())

            // The null check short-circuits, so verify is never called without decoded signature
            // bytes.
            val verificationResult = signatureBytes != null && sig.verify(signatureBytes)
            if (!verificationResult) {
                if (logger.isEnabled(LogPriority.ERROR)) {
                    logger.log(LogPriority.ERROR, TAG, "Signature verification failed.")
                }
            }
            return verificationResult
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalStateException(e.message.orEmpty())
        } catch (e: InvalidKeyException) {
            if (logger.isEnabled(LogPriority.ERROR)) {
                logger.log(LogPriority.ERROR, TAG, "Invalid key specification.")
            }
        } catch (e: SignatureException) {
            if (logger.isEnabled(LogPriority.ERROR)) {
                logger.log(LogPriority.ERROR, TAG, "Signature exception.")
            }
        }

        // Reached only after an InvalidKeyException or SignatureException has been logged.
        return false
    }

    /**
     * Verifies that the purchase data is signed by the public key.
     *
     * @param base64PublicKey the Base64-encoded public key used for signature verification.
     * @param signedData the signed purchase data.
     * @param signature the signature to verify.
     * @return true if the signature is valid, false otherwise.
     */
    fun verifyPurchase(base64PublicKey: String?, signedData: String, signature: String?): Boolean {
        // Null or empty inputs are rejected before any Base64 or crypto work, and this check also
        // lets the nullable key and signature smart-cast below.
        if (signedData.isEmpty() || base64PublicKey.isNullOrEmpty() || signature.isNullOrEmpty()) {
            if (logger.isEnabled(LogPriority.ERROR)) {
                logger.log(LogPriority.ERROR, TAG, "Purchase verification failed: missing data.")
            }
            return false
        }

        val key = decodePublicKey(base64PublicKey)
        return verifySignature(key, signedData, signature)
    }

    companion object {
        private const val TAG = "BelveRenGooglePurchaseVerifier"
        private const val SIGNATURE_ALGORITHM = "SHA1withRSA"
    }
}
