/*
 * Declares a synchronous rewrite of one item into a new item.
 */
package com.lanvivan.reader.book.model.document.content.transformer

import app.layout.model.Item2

interface ItemContentTransformer {

    fun transform(item: Item2): Item2
}
