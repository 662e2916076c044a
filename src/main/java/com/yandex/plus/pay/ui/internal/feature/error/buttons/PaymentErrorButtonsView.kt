/*
 * A LinearLayoutCompat view that fills itself with the error-buttons layout when it is
 * constructed.
 */
package com.yandex.plus.pay.ui.internal.feature.error.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.yandex.plus.home.common.utils.ViewUtils
import com.yandex.plus.pay.ui.R

internal class PaymentErrorButtonsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : LinearLayoutCompat(context, attributeSet, defStyleAttr) {

    init {
        // Runs for every @JvmOverloads constructor, so instances made from XML and from code both
        // get the button layout.
        ViewUtils.inflate(this, R.layout.pay_sdk_view_error_buttons)
    }
}
