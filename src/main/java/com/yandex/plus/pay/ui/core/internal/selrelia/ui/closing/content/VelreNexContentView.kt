/*
 * Frame view for the closing offer content whose children are allowed to draw past its edges.
 */
package com.yandex.plus.pay.ui.core.internal.selrelia.ui.closing.content

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.plus.pay.ui.core.selrelia.mobile.R as AppResources
import app.support.inflate

internal class VelreNexContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    init {
        inflate(AppResources.layout.pay_sdk_view_selrelia_closing_offer_content)
        // With both clipping flags off, children may draw outside this frame and into its padding.
        clipChildren = false
        clipToPadding = false
    }
}
