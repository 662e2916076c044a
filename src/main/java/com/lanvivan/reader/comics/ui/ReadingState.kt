/*
 * Holds the reader's page position and system UI visibility as one immutable State. Each setter
 * replaces the whole State through a delegate that logs changes.
 */
package com.lanvivan.reader.comics.ui

import com.lanvivan.common.logger.Logger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ReadingState {

    data class State(
        val pagePosition: Int,
        val isSystemUiShown: Boolean
    ) {
        companion object {
            /**
             * reset restores this value, so pagePosition reads Int.MIN_VALUE until setPagePosition
             * runs.
             */
            val default = State(Int.MIN_VALUE, false)
        }
    }

    class ReadingStateProperty(initialValue: State) :
        ObservableProperty<State>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: State,
            newValue: State
        ) {
            // State is a data class compared by fields, so assigning an equal copy logs nothing.
            if (oldValue != newValue) {
                val priority = Logger.Priority.VERBOSE
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, TAG, "$oldValue --> $newValue", null)
                }
            }
        }
    }

    companion object {
        private const val TAG = "ReadingState"
    }

    var state by ReadingStateProperty(State.default)
        private set

    val pagePosition: Int
        get() = state.pagePosition

    var isSystemUiShown = false
        private set

    fun reset() {
        state = State.default
    }

    fun setPagePosition(position: Int) {
        this.state = this.state.copy(pagePosition = position)
    }

    /**
     * Writes the flag both into state and into the separate isSystemUiShown field, which only this
     * method changes.
     */
    fun setSystemUiShown(shown: Boolean) {
        this.state = state.copy(isSystemUiShown = shown)
        isSystemUiShown = shown
    }

}
