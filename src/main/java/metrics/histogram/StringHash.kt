package metrics.histogram

import java.security.MessageDigest

/**
 * The id of a histogram name: the first 8 bytes of the name's MD5 digest, big-endian.
 */
object StringHash {
    fun hash(name: String): Long {
        val digest = MessageDigest.getInstance("MD5").digest(name.toByteArray(Charsets.UTF_8))
        var result = 0L
        for (i in 0 until 8) {
            result = (result shl 8) or (digest[i].toLong() and 0xFF)
        }
        return result
    }
}
