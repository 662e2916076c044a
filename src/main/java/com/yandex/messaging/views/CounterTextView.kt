/*
 * Shows a counter that hides itself unless the value is positive, displays TextFormatUtils'
 * formatting of it, and sets slide-down in and out animations in init.
 */
package com.yandex.messaging.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.yandex.messaging.R
import app.common.TextFormatUtils

class CounterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : AvailabilityFragment(context, attrs, defStyleAttr, defStyleRes) {

    var count: Int = 0
        set(value) {
            field = value
            // Zero and negative counts hide the view, but the text is still updated.
            visibility = if (value > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val formatted = TextFormatUtils.formatCounter(value)
            setText(formatted)
        }

    init {
        setInAnimation(context, R.anim.slide_in_down)
        setOutAnimation(context, R.anim.slide_out_down)
    }
}
