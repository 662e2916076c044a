/*
 * Gzips a log in memory and returns the compressed bytes.
 */
package com.yandex.pulse.metrics

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/** Logs are stored and sent gzip-compressed. */
internal object LogCompressor {
    fun compress(data: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        // use closes the gzip stream before the bytes are read, which writes its trailer, so the
        // result is a complete archive.
        GZIPOutputStream(out).use { it.write(data) }
        return out.toByteArray()
    }
}
