/*
 * Shows an icon beside a label styled from Avatar XML attributes, and can be rebound to a
 * bookshelf host's picture and name. bind turns the row into a vertical stack with the rounded
 * picture above the name.
 */
package com.lanvivan.app.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.getDimension2
import com.lanvivan.core.ui.utils.viewBindingProperty
import com.lanvivan.utils.ImageLoader
import com.lanvivan.utils.getRoundedImageOptions
import app.ui.binding.ImageTextBinding

class Avatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding by viewBindingProperty(ImageTextBinding::inflate)

    enum class Size(val value: Int) {
        XSMALL(0), SMALL(1), MEDIUM(2)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // Indices are 0 for the icon drawable, 1 for the label text, 2 for the text color and 3
        // for the text size; finally recycles the array even if a read throws.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.Avatar, 0, 0)
        try {
            binding.label.text = array.getString(1)
            binding.icon.setImageDrawable(array.getDrawable(0))
            val textColor = array.getColor(2, Color.WHITE)
            // White doubles as the not-set marker, so the label keeps its inflated color when the
            // attribute is absent or white.
            if (textColor != Color.WHITE) binding.label.setTextColor(textColor)

            val defaultSize = context.getDimension2(R.dimen.text_small).toFloat()
            // The attribute value and the text_small fallback are both applied as raw pixels.
            binding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(3, defaultSize))
        } finally {
            array.recycle()
        }
    }

    fun bind(host: Bookshelf.Host) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

        val iconSize = resources.getDimensionPixelOffset(R.dimen.avatar_size_small)
        // The rounding radius is half the icon size: 96 px gives 48, which turns a square image
        // into a circle.
        ImageLoader.getDisplayOptions(host.isMe).displayImage(
            host.avatarUrl,
            binding.icon,
            getRoundedImageOptions(iconSize / 2)
        )
        binding.label.apply {
            setPadding(0, this@Avatar.resources.getDimensionPixelOffset(R.dimen.padding_medium), 0, 0)
            text = host.name
        }
    }
}
