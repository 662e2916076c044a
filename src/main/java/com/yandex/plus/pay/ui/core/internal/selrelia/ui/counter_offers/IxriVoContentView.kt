/*
 * Frame view holding the counter offers content layout. Its style attribute and style resource
 * arguments are passed straight to FrameLayout.
 */
package com.yandex.plus.pay.ui.core.internal.selrelia.ui.counter_offers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.plus.pay.ui.core.selrelia.mobile.R as AppResources
import app.support.inflate

internal class IxriVoContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    init {
        inflate(AppResources.layout.pay_sdk_view_selrelia_counter_offers_content)
    }
}
