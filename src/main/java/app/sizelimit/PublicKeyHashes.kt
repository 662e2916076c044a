package app.sizelimit

import java.security.PublicKey
import okio.ByteString.Companion.toByteString

/**
 * Returns the SHA-256 fingerprint of this [PublicKey]'s encoded key bytes.
 */
fun PublicKey.sha256Fingerprint(): ByteArray = encoded.toByteString(0, encoded.size).sha256().toByteArray()
