package com.lanvivan.reader.book.model.document.content.layout

import app.layout.model.Item2
import app.layout.model.ItemLayoutParams

interface LayoutParamsSource {
    /**
     * Suspends until the layout params of the given item are known; null when the item has none.
     */
    suspend fun getItemLayoutParams(item: Item2): ItemLayoutParams?
}
