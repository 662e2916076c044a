/*
 * Frame layout whose only behaviour is to call the inflate helper with one layout resource when it
 * is constructed.
 */
package com.yandex.plus.pay.ui.core.internal.selrelia.ui.silent

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.support.inflate
import com.yandex.plus.pay.ui.core.R

/**
 * JvmOverloads adds a context-and-attrs constructor, which XML inflation needs.
 */
internal class SilentPaymentLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    init {
        inflate(R.layout.pay_sdk_view_silent_payment_loading)
    }
}
