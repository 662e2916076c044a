/*
 * A FrameLayout whose content comes from one fixed layout resource, inflated at construction; it
 * keeps no state of its own.
 */
package com.yandex.plus.pay.ui.feature.selrelia.mobile.internal.ui.silent

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.support.inflate
import com.yandex.plus.pay.ui.feature.selrelia.mobile.R
import kotlin.jvm.JvmOverloads

internal class SilentPaymentLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        // This runs inside the constructor, so the layout is inflated before any caller gets the
        // view.
        inflate(R.layout.pay_sdk_view_silent_payment_loading)
    }
}
