package app.match

/**
 * A dependency as the host gives it, written from its callers (Match.kt, DependencyLogs): found
 * with a value, missing, or left to the SDK's fallback.
 */
sealed class Provider2<out T> {
    data class Found<out T>(val value: T) : Provider2<T>()

    object Missing : Provider2<Nothing>()

    object Fallback : Provider2<Nothing>()
}
