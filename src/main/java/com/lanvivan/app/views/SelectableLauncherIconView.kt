/*
 * A wrap-content frame showing one image over a rounded selector background tinted by
 * ds_icon_tint. The image resource comes from the SelectableImageView styleable in XML, and the
 * image is clipped to its outline.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanvivan.R
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.viewBindingProperty
import databinding.ViewSelectableLauncherIconBinding
import androidx.appcompat.content.res.AppCompatResources

class SelectableLauncherIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding by viewBindingProperty(ViewSelectableLauncherIconBinding::inflate)

    init {
        background = AppCompatResources.getDrawable(context, R.drawable.ic_selector_rounded_without_border)
        backgroundTintList = context.getColorStateList(R.color.ds_icon_tint)

        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        context.obtainStyledAttributes(
            attrs,
            UiResources.styleable.SelectableImageView,
            0,
            0,
        ).apply {
            // Index 0 is the styleable's first attribute; when the XML omits it, the id defaults
            // to 0.
            val imageResId = getResourceId(0, 0)
            binding.image.setImageResource(imageResId)
            // The TypedArray is recycled only after the id is read, and it must not be used
            // afterwards.
            recycle()
        }
        binding.image.clipToOutline = true
    }
}
