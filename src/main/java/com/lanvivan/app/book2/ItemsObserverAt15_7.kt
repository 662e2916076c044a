package com.lanvivan.app.book2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observes list changes for positions 15 and 7.
 * Notifies with positions [15, 7] when the list changes.
 */
internal class ItemsObserverAt15_7(
    initialValue: List<*>,
    private val adapter: IBookAdapter
) : ObservableProperty<List<*>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<*>,
        newValue: List<*>
    ) {
        // A content change refreshes two positions, 15 then 7; an equal list refreshes neither.
        if (oldValue != newValue) {
            adapter.notifyItemChanged(15)
            adapter.notifyItemChanged(7)
        }
    }
}
