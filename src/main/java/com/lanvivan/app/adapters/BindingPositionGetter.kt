/*
 * Reads the holder's bindingAdapterPosition each time it is called rather than once, so the value
 * it returns stays current.
 */
package com.lanvivan.app.adapters

/**
 * Function to get binding position
 */
internal class BindingPositionGetter(private val receiver: SearchCommonTabAdapter.AudiobooksGroupViewHolder) : () -> Int {

    override fun invoke(): Int {
        return receiver.bindingAdapterPosition
    }
}
