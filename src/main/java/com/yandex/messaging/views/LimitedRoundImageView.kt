/*
 * Image view that stores a maximum size and reports it to a PositionListener on each setMaxSize
 * call. It also reports it when a listener is attached after a positive size was set.
 */
package com.yandex.messaging.views

import android.content.Context
import android.util.AttributeSet
import com.yandex.messaging.internal.view.chat.MaxSizeView
import com.yandex.messaging.internal.view.chat.PositionListener

open class LimitedRoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RoundImageView(context, attrs, defStyle), MaxSizeView {

    var onViewLimitedCallback: PositionListener? = null
        set(value) {
            field = value
            if (maxSize > 0) {
                value?.onPositionChanged(maxSize)
            }
        }
    private var maxSize: Int = 0

    override fun setMaxSize(i: Int) {
        maxSize = i
        onViewLimitedCallback?.onPositionChanged(i)
    }

    fun reset() {
        onViewLimitedCallback = null
        // maxSize is set directly instead of through setMaxSize, and the listener is already
        // cleared, so reset notifies no one.
        maxSize = 0
        setImageDrawable(null)
    }
}
