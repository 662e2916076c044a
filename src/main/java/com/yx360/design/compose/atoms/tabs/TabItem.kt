/*
 * Describes one tab: a label, an end slot that is either empty or composable content, and an
 * optional long-press callback.
 */
package com.yx360.design.compose.atoms.tabs

import androidx.compose.runtime.Composable

data class TabItem(
    val label: String,
    val endSlot: EndSlot = EndSlot.EndSlotNone,
    /** 长按回调 */
    val onLongClick: (() -> Unit)? = null
) {
    /**
     * Sealed, so code handling an end slot must cover both the empty case and the content case.
     */
    sealed interface EndSlot { 
        data object EndSlotNone : EndSlot {
            override fun toString() = "None"
        }
        data class EndSlotValue(val content: @Composable () -> Unit) : EndSlot {
            override fun toString() = "Value(content=$content)"
        }
    }

    /**
     * Prints the long-press callback by its default string, or null when none is set.
     */
    override fun toString() = "Item(label=$label, endSlot=$endSlot, onLongClick=$onLongClick)"
}
