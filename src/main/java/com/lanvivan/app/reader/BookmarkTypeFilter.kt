package com.lanvivan.app.reader

import reader.ReaderItem

// Accepts only reader items whose type is 1.
internal object BookmarkTypeFilter {
    /**
     * True only when the item's type() returns exactly 1; every other value is rejected.
     */
    fun matchesType(item: ReaderItem): Boolean {
        return item.type() == 1
    }
}
