package app.sizelimit

import java.security.PublicKey
import okio.ByteString

/**
 * Returns the SHA-256 fingerprint of this [PublicKey]'s encoded key bytes.
 */
fun PublicKey.sha256Fingerprint(): ByteArray = ByteString.of(encoded, 0, encoded.size).sha256().toByteArray()
