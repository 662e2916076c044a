/*
 * Linear layout that inflates the error-buttons layout resource into itself on construction. The
 * generated overloads allow creation from code or XML, and pass -1 as the style attribute when
 * none is given.
 */
package com.yandex.plus.pay.ui.common.internal.error.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.yandex.plus.home.common.utils.ViewUtils
import com.yandex.plus.pay.ui.common.R as PayUiResources

public class PaymentErrorButtonsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayoutCompat(context, attributeSet, defStyleAttr) {
    init {
        ViewUtils.inflate(this, PayUiResources.layout.pay_sdk_view_error_buttons)
    }
}
