package com.lanvivan.app.book2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observes read/listen button state for positions 2, 3 and 1.
 * Notifies when state changes and state is not null.
 */
internal class ReadListenStateObserver(
    initialValue: ReadListenButtonState?,
    private val adapter: IBookAdapter
) : ObservableProperty<ReadListenButtonState?>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: ReadListenButtonState?,
        newValue: ReadListenButtonState?
    ) {
        // A change to null is stored but not announced, so positions 2, 3 and 1 keep their last
        // bound state until a non-null value arrives.
        if (oldValue != newValue && newValue != null) {
            adapter.notifyItemChanged(2)
            adapter.notifyItemChanged(3)
            adapter.notifyItemChanged(1)
        }
    }
}
