package model

import app.book.model.Shareable

/**
 * The list with every item that takes [changed] (its [Shareable.update] gives a copy) replaced by
 * that copy; null when no item takes it, so the caller leaves its state alone.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Shareable> List<T>.replaceChanged(changed: Any): List<T>? {
    var anyReplaced = false
    val result = map { item ->
        (item.update(changed) as T?)?.also { anyReplaced = true } ?: item
    }
    return result.takeIf { anyReplaced }
}
