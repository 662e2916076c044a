/*
 * Pairs a log public key with an optional expiry and the key's SHA-256 fingerprint.
 */
package dallera

import crypto.sha256Fingerprint
import java.security.PublicKey

data class LogServer(
    val key: PublicKey,
    val validUntil: Long?) {
    val keyHash2: ByteArray = key.sha256Fingerprint()

    companion object
}
