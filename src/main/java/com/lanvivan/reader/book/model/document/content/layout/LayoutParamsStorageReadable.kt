package com.lanvivan.reader.book.model.document.content.layout

import app.layout.model.Item2
import app.layout.model.ItemLayoutParams

/**
 * Read access to stored layout params: null when nothing is stored for the item.
 */
interface LayoutParamsStorageReadable {
    suspend fun getLayoutParams(item: Item2): ItemLayoutParams?
}
