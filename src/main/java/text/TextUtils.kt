/*
 * Guesses whether a buffer holds text by decoding up to 16 UTF-8 code points from its first 64
 * bytes and rejecting non-whitespace control characters.
 */
package text

import java.io.EOFException
import okio.Buffer

fun Buffer.isPlainText(): Boolean {
    return try {
        val buffer = Buffer()
        val bytesToRead = size.coerceAtMost(64)
        // Copies the bytes so the receiver is not consumed.
        copyTo(buffer, 0, bytesToRead)

        repeat(16) {
            if (buffer.exhausted()) return true // EOF = ok
            val codePoint = buffer.readUtf8CodePoint()

            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }

        true
    } catch (e: EOFException) {
        false
    }
}
