package app.ui.util

import android.os.Build
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Copies all bytes from this input stream to the given [out] stream.
 * @return the number of bytes copied
 */
@Throws(IOException::class)
fun InputStream.copyStream(out: OutputStream): Long {
    // On API 33 and up, the platform's transferTo is used instead of the manual loop below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return transferTo(out)
    }
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    var totalCopied = 0L
    while (true) {
        val readBytes = read(buffer, 0, buffer.size)
        // A negative read means end of stream. A zero-length read writes nothing and the loop
        // continues.
        if (readBytes < 0) break
        out.write(
            buffer,
            0,
            readBytes
        )
        // A Long total, so copies larger than Int.MAX_VALUE bytes are counted correctly.
        totalCopied += readBytes
    }
    return totalCopied
}

/**
 * Closes this, ignoring an [IOException] from close.
 */
fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: IOException) {
        // Nothing to do: the value is being dropped anyway.
    }
}
