/*
 * Frame view for the checkout screen, whose children all come from the checkout content layout.
 */
package com.yandex.plus.pay.ui.core.internal.selrelia.ui.checkout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.plus.pay.ui.core.selrelia.mobile.R as AppResources
import app.support.inflate

internal class CheckoutContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * The layout is attached at construction, so the child views exist as soon as the view is
     * created.
     */
    init {
        inflate(AppResources.layout.pay_sdk_view_selrelia_checkout_content)
    }
}
