/*
 * Frame view holding the error content layout, attached during construction. It accepts only a
 * context and attributes.
 */
package com.yandex.plus.pay.ui.core.internal.selrelia.ui.error

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.plus.pay.ui.core.selrelia.mobile.R as AppResources
import app.support.inflate

internal class ErrorContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        inflate(AppResources.layout.pay_sdk_view_selrelia_error_content)
    }
}
