/*
 * Inline fold helpers that collapse each result type into one value by branching on its subtype,
 * calling a lambda only for the branch taken.
 */
package app.match

/**
 * Found returns its stored value without running either lambda, while Missing and Fallback each
 * call their own supplier.
 */
inline fun <T> Provider2<T>.foldTriState(
    none: () -> T,
    default: () -> T
): T = when (this) {
    is Provider2.Found -> value
    is Provider2.Missing -> none()
    is Provider2.Fallback -> default()
}

/**
 * The value in WebViewProviderFactory has type E and is passed to default to produce a T.
 */
inline fun <T, E> WebViewProvider<T, E>.foldWithDefault(
    default: (E) -> T
): T = when (this) {
    is WebViewProvider.WebViewProviderWrapper -> value
    is WebViewProvider.WebViewProviderFactory -> default(value)
}

inline fun <T> WebCookieManager<T>.getOrDefault(default: () -> T): T = when (this) {
    is WebCookieManager.WebCookieManagerWrapper -> value
    is WebCookieManager.NoOpWebCookieManager -> default()
}

inline fun <T, R> Factory2<T>.foldEither(
    none: () -> R,
    default: (T) -> R
): R = when (this) {
    is Factory2.Supplied -> default(value)
    is Factory2.Unsupplied -> none()
}

/**
 * Returns the value from [AliceChatDelegate.PresentDelegate.value] or null when [AliceChatDelegate.AbsentDelegate].
 */
fun <T> AliceChatDelegate<T>.getOrNull(): T? {
    // Delegates to getOrElse, so an AbsentDelegate yields null.
    return getOrElse {
        null
    }
}

/**
 * Returns the value from [AliceChatDelegate.PresentDelegate.value] or the result of [none] function when [AliceChatDelegate.AbsentDelegate].
 */
fun <T> AliceChatDelegate<T>.getOrElse(none: () -> T): T = when (this) {
    is AliceChatDelegate.PresentDelegate -> value
    is AliceChatDelegate.AbsentDelegate -> none()
}
