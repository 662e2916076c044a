/*
 * Property delegate holding a nullable BookData; each assignment goes through afterChange, which
 * asks the adapter to rebind item 0.
 */
package com.lanvivan.app.book2

import com.lanvivan.core.model.BookData
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observes the book data. Notifies with position 0 on change.
 */
internal class BookSlotObserver(
    initialValue: BookData?,
    private val adapter: IBookAdapter
) : ObservableProperty<BookData?>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: BookData?,
        newValue: BookData?
    ) {
        // Equal values, null to null included, post nothing.
        if (oldValue != newValue) {
            adapter.notifyItemChanged(0)
        }
    }
}
