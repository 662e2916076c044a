package crypto

import java.security.MessageDigest
import java.security.PublicKey

/** The SHA-256 digest of the key's encoded form, by which a certificate transparency log is known. */
fun PublicKey.sha256Fingerprint(): ByteArray = MessageDigest.getInstance("SHA-256").digest(encoded)
