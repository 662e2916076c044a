package com.lanvivan.reader.book.model.document.content.layout

import app.layout.model.Item2
import app.layout.model.ItemLayoutParams

/**
 * Write access to layout params storage.
 */
interface LayoutParamsStorageWritable {
    suspend fun putLayoutParams(item: Item2, layoutParams: ItemLayoutParams)
}
