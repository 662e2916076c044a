/*
 * Reads media metadata by position from a URI's path segments. A URI counts as local only when it
 * has two or more segments, and title, description and path throw unless it is local.
 */
package app.files

import android.net.Uri
import java.io.File

class SegmentPathStrategy(uri: Uri) : MediaSource {
    private val segments = uri.pathSegments
    override fun isLocal() = segments.size > 1

    override fun getTitle(): String? {
        require(isLocal())
        return segments[1 until segments.size].joinSegments()
    }

    override fun getAuthor(): String? = segments.last()

    override fun getCoverUrl(): String = segments.first()

    override fun getDescription(): String? {
        require(isLocal())
        return segments[segments.size - 2]
    }

    override fun getPath(): String? {
        require(isLocal())
        // Example with segments a, b, c: path /b/c, title /b, description b, author c, cover a.
        return segments[1..segments.size].joinSegments()
    }

    private fun List<String>.joinSegments() =
        joinToString(prefix = File.separator, separator = File.separator)

    // The range's last value is used as the exclusive end index.
    private operator fun <T> List<T>.get(range: IntRange): List<T> =
        subList(range.first, range.last)
}
