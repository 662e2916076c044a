/*
 * Declares only an itemId.
 */
package com.lanvivan.reader.book.webview.model.result

interface ItemInfo {
    val itemId: String
}
