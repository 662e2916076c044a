/*
 * Passes the value to each element's update and swaps in any non-null result. Returns null when no
 * element changed, so callers can skip further work.
 */
package app.book.model

fun List<Shareable>.applyUpdate(value: Any): List<Shareable>? {
    var hasUpdates = false
    val newList = map { element ->
        val newElement = element.update(value) as Shareable?
        if (newElement != null) {
            hasUpdates = true
            newElement
        } else {
            element
        }
    }
    return if (hasUpdates) newList else null
}
