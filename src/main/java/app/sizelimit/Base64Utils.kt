package app.sizelimit

import android.util.Base64

/**
 * Base64 encoding and decoding utilities.
 *
 * Provides helpers for encoding binary data to Base64 strings and decoding them back,
 * using the Android [android.util.Base64] implementation.
 */
object Base64Utils {
    /** Decodes the given Base64-encoded string into a byte array. */
    fun decode(data: String): ByteArray = Base64.decode(data, Base64.DEFAULT)

    /** Encodes the given byte array into a Base64 string. */
    fun encode(
        bs: ByteArray?,
    ): String = Base64.encodeToString(bs, Base64.DEFAULT)
}
