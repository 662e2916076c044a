package app.util

/**
 * A size in kilobytes as it is shown in messages: in KB, MB or GB, whichever keeps the number small.
 */
class ForegroundState(private val kb: Long) {
    override fun toString(): String = when {
        kb >= 1024L * 1024L -> "%.1f GB".format(kb / (1024.0 * 1024.0))
        kb >= 1024L -> "%.1f MB".format(kb / 1024.0)
        else -> "$kb KB"
    }
}
