package app.progress

import java.io.Serializable

/**
 * Where a comic was left: the page number and when it was viewed, in epoch millis.
 */
data class ComicTimestamp(
    val pageNumber: Int,
    val viewedAt: Long,
) : Serializable
