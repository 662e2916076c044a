/*
 * Frame layout that inflates the payment-methods layout resource into itself on construction. The
 * generated constructor overloads let it be created from code or from XML attributes.
 */
package com.yandex.plus.pay.ui.common.api.ui.view.methods

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.plus.home.common.utils.ViewUtils
import com.yandex.plus.pay.ui.common.R as PayUiResources

public class PaymentMethodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        ViewUtils.inflate(this, PayUiResources.layout.pay_sdk_view_payment_methods)
    }
}
