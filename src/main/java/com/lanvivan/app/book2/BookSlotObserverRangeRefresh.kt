package com.lanvivan.app.book2

import com.lanvivan.core.model.BookData
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observes the book data: when it changes, notifies the whole range of positions
 * so all items rebind.
 */
internal class BookSlotObserverRangeRefresh(
    initialValue: BookData?,
    private val adapter: IBookAdapter
) : ObservableProperty<BookData?>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: BookData?,
        newValue: BookData?
    ) {
        // The range starts at 0 and spans positionCount items, read at notify time, so every
        // current position rebinds on a real change.
        if (oldValue != newValue) {
            adapter.notifyItemRangeChanged(0, adapter.positionCount())
        }
    }
}
