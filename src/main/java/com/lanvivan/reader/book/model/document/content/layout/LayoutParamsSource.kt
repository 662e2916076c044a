package com.lanvivan.reader.book.model.document.content.layout

import app.layout.model.Item2

interface LayoutParamsSource {

    /**
     * Suspends until the layout params string for the given item is available.
     */
    suspend fun loadLayoutParams(item: Item2): String
}
