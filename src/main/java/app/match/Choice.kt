package app.match

/**
 * Returns the result of [default] for the encapsulated value if this instance represents [QuarkCallbacks.Success]
 * or the result of [none] function if [QuarkCallbacks.Failure].
 */
inline fun <T, R> QuarkCallbacks<T>.foldChoice(
    none: () -> R,
    default: (T) -> R
): R = when (this) {
    is QuarkCallbacks.Success -> default(value)
    is QuarkCallbacks.Failure -> none()
}
