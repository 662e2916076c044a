/*
 * A FrameLayout whose init calls inflateLayout with the silent payment loading layout resource
 * once, when the view is constructed, and adds no other behavior.
 */
package com.yandex.plus.pay.ui.core.internal.selrelia.ui.silent

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.support.inflate as inflateLayout
import com.yandex.plus.pay.ui.core.selrelia.mobile.R

internal class BelveRenSilentPaymentLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        inflateLayout(R.layout.pay_sdk_view_silent_payment_loading)
    }
}
