/*
 * A LinearLayout for chat items with the same MaxWidthMeasurer setup as ChatItemFrameLayout. Each
 * measureChildWithMargins call gets its width spec from the measurer, and attach and detach of the
 * input view are forwarded to it.
 */
package com.yandex.messaging.internal.view.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class ChatItemLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ChatInputListener {

    private val delegate = MaxWidthMeasurer(this)

    override fun attachInputView(view: MaxSizeView) {
        delegate.attachInputView(view)
    }

    override fun detachInputView() {
        delegate.detachInputView()
    }

    override fun measureChildWithMargins(
            child: View,
            parentWidthMeasureSpec: Int,
            widthUsed: Int,
            parentHeightMeasureSpec: Int,
            heightUsed: Int
    ) {
        // The height spec and the used widths and heights pass to super unchanged. Only the width
        // spec comes from delegate.measure.
        val newWidthMeasureSpec = delegate.measure(parentWidthMeasureSpec)
        super.measureChildWithMargins(child, newWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
    }
}
