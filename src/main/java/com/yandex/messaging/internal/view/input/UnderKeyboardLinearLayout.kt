package com.yandex.messaging.internal.view.input

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A panel of the chat input that takes the keyboard's place under the input (the emoji and sticker panel, the
 * sending settings). [open] and [close] show and hide it and tell the listeners once per change.
 */
class UnderKeyboardLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Told when the panel was shown or hidden. */
    interface VisibilityListener {
        fun onShown()
        fun onHidden()
    }

    /** Told when the panel was opened or closed, for hosts that act on the panel's opening and closing. */
    interface OnPanelActionListener {
        fun onOpenRequested()
        fun onCloseRequested()
    }

    var visibilityListener: VisibilityListener? = null
    var panelActionListener: OnPanelActionListener? = null

    val isOpen: Boolean get() = visibility == VISIBLE

    /** Shows the panel at [height] pixels (the keyboard's height when known; 0 keeps the layout's own). */
    fun open(height: Int = 0) {
        if (height > 0) {
            layoutParams?.let {
                it.height = height
                layoutParams = it
            }
        }
        if (isOpen) return
        visibility = VISIBLE
        visibilityListener?.onShown()
        panelActionListener?.onOpenRequested()
    }

    fun close() {
        if (!isOpen) return
        visibility = GONE
        visibilityListener?.onHidden()
        panelActionListener?.onCloseRequested()
    }
}
