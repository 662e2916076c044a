/*
 * Shows the icons of a mission's services as a row of overlapping round images. The init block
 * sets icon size, overlap offset, outline width and a background mask before any icons arrive.
 * setServices first sets how many image children exist, then keeps the list and places each
 * service's drawable into the child at the same index.
 */
package com.yandex.plus.home.missions

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.yandex.plus.home.common.utils.getDimenPixelSize
import com.yandex.plus.home.missions.api.MissionService
import com.yandex.plus.ui.core.OverlappingImagesView
import com.yandex.plus.ui.core.R

internal class MissionServicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OverlappingImagesView(context, attrs, defStyleAttr) {

    private var services: List<MissionService>? = null

    init {
        setSizes(
            imageSize = getDimenPixelSize(R.dimen.plus_sdk_mission_services_icon_size),
            maxImageOffset = getDimenPixelSize(R.dimen.plus_sdk_mission_services_icon_offset),
            imageOutlineWidth = getDimenPixelSize(R.dimen.plus_sdk_mission_services_icon_outline_width)
        )
        setMask(com.yandex.plus.missions.R.drawable.plus_sdk_service_image_background)
    }

    private fun applyServiceIcons() {
        // A null list leaves the images untouched; setServices has already set the count to zero
        // in that case.
        val localServices = services ?: return
        val iconsCount = localServices.size
        for (index in 0 until iconsCount) {
            // A missing child, a child that is not an ImageView, or a drawable that fails to load
            // is skipped, leaving that slot's previous image.
            val child = getChildAt(index) ?: continue
            (child as? ImageView)?.let { imageView ->
                ResourcesCompat.getDrawable(resources, localServices[index].iconResId, null)?.let { drawable ->
                    imageView.setImageDrawable(drawable)
                }
            }
        }
    }

    fun setServices(images: List<MissionService>?) {
        // Set before the icons are applied, because applyServiceIcons reads the children by index.
        setImagesCount(images?.size ?: 0)
        services = images
        applyServiceIcons()
    }
}
