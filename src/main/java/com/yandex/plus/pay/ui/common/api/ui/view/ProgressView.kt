/*
 * Wraps an inflated progress layout in a frame layout and exposes the inner ProgressBar's progress
 * as a read-write property. The bar is resolved by id through LazyProperty. If the view with that
 * id is not a ProgressBar, the ClassCastException is rethrown as ViewBindingException naming the
 * property.
 */
package com.yandex.plus.pay.ui.common.api.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.yandex.plus.pay.ui.common.R
import app.support.LazyProperty
import app.support.ViewBindingException
import app.support.inflate

public class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar: ProgressBar by LazyProperty { property ->
        try {
            findViewById<View>(R.id.progress_bar) as ProgressBar
        } catch (e: ClassCastException) {
            throw ViewBindingException(property, e)
        }
    }

    public var progress: Int
        get() = progressBar.progress
        set(value) {
            progressBar.progress = value
        }

    init {
        inflate(R.layout.pay_sdk_view_selrelia_progress)
        // Children may draw past this view's bounds and padding.
        clipChildren = false
        clipToPadding = false

        tag = "com.yandex.plus.pay.ui.common.api.ui.view.ProgressView"
    }

    public companion object
}
