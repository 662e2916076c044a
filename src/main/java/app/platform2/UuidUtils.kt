/*
 * Hashes strings to Long values, checks whether strings parse as UUIDs, and generates random UUID
 * strings.
 */
package app.platform2

import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import kotlin.math.absoluteValue

object UuidUtils {
    fun hashToLong(input: String?): Long? =
        input?.let {
            try {
                // The first 8 bytes of the 16-byte MD5 digest are read big-endian as a Long before
                // taking its absolute value. The same input therefore always gives the same
                // number.
                val md = MessageDigest.getInstance("MD5")
                val digestor = md.digest(input.toByteArray(StandardCharsets.UTF_8))
                ByteBuffer.wrap(digestor)
                    .order(ByteOrder.BIG_ENDIAN)
                    .getLong()
                    .absoluteValue
            } catch (e: NoSuchAlgorithmException) {
                // A missing MD5 algorithm is logged and yields null, the same result as a null
                // input.
                Log.e("UuidUtils", "Error performing hash", e)
                null
            }
        }

    fun isValidUuid(uuidString: String): Boolean {
        // Validity means only that UUID.fromString accepts the string without throwing.
        return try {
            UUID.fromString(uuidString)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * UUID.randomUUID produces a random version 4 UUID in the canonical hyphenated text form.
     */
    fun randomUuid(): String =
        UUID.randomUUID().toString()
}
