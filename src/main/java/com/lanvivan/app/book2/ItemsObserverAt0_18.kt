package com.lanvivan.app.book2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observes list changes for positions 0 and 18.
 * Notifies with positions [0, 18] when the list changes.
 */
internal class ItemsObserverAt0_18(
    initialValue: List<*>,
    private val adapter: IBookAdapter
) : ObservableProperty<List<*>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<*>,
        newValue: List<*>
    ) {
        // A content change refreshes two positions, 0 then 18; an equal list refreshes neither.
        if (oldValue != newValue) {
            adapter.notifyItemChanged(0)
            adapter.notifyItemChanged(18)
        }
    }
}
