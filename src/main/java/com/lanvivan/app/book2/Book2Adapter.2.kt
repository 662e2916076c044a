/*
 * Turns value changes into row refreshes: each nested observer is a Kotlin ObservableProperty
 * delegate that, after an assignment, compares the old and new values and calls the enclosing
 * adapter's notifyItemChanged for fixed row positions only when they differ. The observers share
 * no state with each other; the outer instance is their only link.
 */
package com.lanvivan.app.book2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class Book2Adapter {
    /**
     * Being inner, each observer must be created from a Book2Adapter instance, and
     * this@Book2Adapter refers to that same instance; afterChange runs after each assignment to
     * the delegated property.
     */
    inner class ItemRefObserver(initialValue: BookViewModel.ButtonType.Audience?) :
        ObservableProperty<BookViewModel.ButtonType.Audience?>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: BookViewModel.ButtonType.Audience?,
            newValue: BookViewModel.ButtonType.Audience?
        ) {
            // Assigning an equal value triggers no rebind; a change to null also rebinds row 5.
            if (oldValue != newValue) {
                this@Book2Adapter.notifyItemChanged(5)
            }
        }
    }

    inner class FlagPairObserver(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {

        /**
         * Flipping the flag, for example from false to true, rebinds rows 1, 2 and 3, while
         * assigning the current value again does nothing.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                this@Book2Adapter.notifyItemChanged(2)
                this@Book2Adapter.notifyItemChanged(3)
                this@Book2Adapter.notifyItemChanged(1)
                this@Book2Adapter.notifyItemChanged(3)
            }
        }
    }

    /**
     * This class and FlagObserver17 differ only in the row they refresh, so each flag is tied to
     * exactly one position.
     */
    inner class FlagObserver10(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                this@Book2Adapter.notifyItemChanged(10)
            }
        }
    }

    inner class FlagObserver17(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                this@Book2Adapter.notifyItemChanged(17)
            }
        }
    }

    inner class StringValueObserver(initialValue: String) :
        ObservableProperty<String>(initialValue) {

        /**
         * Kotlin's != compares string content, so assigning an equal but separate String instance
         * leaves row 9 alone.
         */
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            if (oldValue != newValue) {
                this@Book2Adapter.notifyItemChanged(9)
            }
        }
    }
}
