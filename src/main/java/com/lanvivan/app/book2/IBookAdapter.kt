package com.lanvivan.app.book2

import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class IBookAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Delegate for a String property that refreshes the item at adapter position 8 when the value
     * actually changes.
     */
    private class StringPropertyObserver(initialValue: String, private val adapter: IBookAdapter) : ObservableProperty<String>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: String,
            newValue: String
        ) {
            // Assigning an equal value does not notify, so there is no redundant rebind or change
            // animation.
            if (oldValue != newValue) {
                adapter.notifyItemChanged(8)
            }
        }
    }
    /**
     * Delegate for a Boolean property that rebinds only position 0 on a real change.
     */
    private class BooleanPropertyObserver(initialValue: Boolean, private val adapter: IBookAdapter) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            if (oldValue != newValue) {
                adapter.notifyItemChanged(0)
            }
        }
    }
    /**
     * A change here affects rows 0, 3 and 1, so each is notified separately.
     */
    private class BooleanGroupPropertyObserver(initialValue: Boolean, private val adapter: IBookAdapter) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            if (oldValue != newValue) {
                adapter.notifyItemChanged(0)
                adapter.notifyItemChanged(3)
                adapter.notifyItemChanged(1)
            }
        }
    }
}
