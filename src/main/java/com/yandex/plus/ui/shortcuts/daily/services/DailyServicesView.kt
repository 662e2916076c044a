/*
 * Sets up an overlapping-images view for the daily services shortcut, taking its icon size,
 * maximum icon offset and outline width from dimension resources.
 */
package com.yandex.plus.ui.shortcuts.daily.services

import android.content.Context
import android.util.AttributeSet
import com.yandex.plus.home.common.utils.getDimenPixelSize
import com.yandex.plus.ui.core.OverlappingImagesView
import com.yandex.plus.ui.core.R

internal class DailyServicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OverlappingImagesView(context, attrs, defStyleAttr) {

    init {
        // Sizes are applied once at construction, so every overload generated by @JvmOverloads
        // gets the same dimensions.
        setSizes(
            imageSize = getDimenPixelSize(R.dimen.plus_sdk_daily_services_icon_size),
            maxImageOffset = getDimenPixelSize(R.dimen.plus_sdk_daily_services_icon_offset),
            imageOutlineWidth = getDimenPixelSize(R.dimen.plus_sdk_daily_services_icon_outline_width),
        )
    }
}
