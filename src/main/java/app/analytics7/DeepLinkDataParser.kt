/*
 * Reads a book identifier from a URI query, preferring book_uuid over uuid.
 */
package app.analytics7

import android.net.Uri

fun Uri.getBookUuid(): String? {
    val key = if (queryParameterNames.contains("book_uuid")) "book_uuid" else "uuid"
    return getQueryParameter(key)
}
