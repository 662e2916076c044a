package com.yandex.messaging.internal.storage

/**
 * Executes the given [block] statement for the first row of this cursor data set
 * and then closes it down correctly whether an exception
 * is thrown or not.
 */
inline fun <R> MessageCursor.useFirstRow(block: (MessageCursor) -> R): R? = use { cursor ->
    var result: R? = null

    // An empty cursor yields null without calling block; the cursor is closed in every case.
    if (cursor.moveToFirst()) {
        result = block(cursor)
    }

    result
}
