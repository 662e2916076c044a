package app.match

/**
 * A dependency the host may supply, written from its callers (Match.kt, DependencyLogs): supplied
 * with a value, or not.
 */
sealed class Factory2<out T> {
    data class Supplied<out T>(val value: T) : Factory2<T>()

    object Unsupplied : Factory2<Nothing>()
}
