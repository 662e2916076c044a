package sql

/** Splits id lists so each statement stays within SQLite's bound-parameter limit. */
object SqlChunks {
    private const val MAX_PARAMETERS = 999

    fun <T> split(items: List<T>): List<List<T>> = items.chunked(MAX_PARAMETERS)
}
