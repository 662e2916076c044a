/*
 * Exposes ItemStorage.getItems as an RxJava Single, using the default that returns all items.
 */
package com.lanvivan.reader.book.model.document

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import app.layout.model.Item2 as Item

internal object ItemStorageRxCompat {

    fun getItems(itemStorage: ItemStorage): Single<List<Item>> = rxSingle {
        itemStorage.getItems()
    }
}
