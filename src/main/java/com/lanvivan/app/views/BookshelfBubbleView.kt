/*
 * A horizontal, wrap-content chip showing a bookshelf's cover icon and title, which are filled in
 * each time bookshelf is assigned.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanvivan.R
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.ui.utils.mergeViewBinding
import com.lanvivan.utils.ImageLoader
import databinding.BookshelfBubbleViewBinding

class BookshelfBubbleView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    var bookshelf: Bookshelf? = null
        set(value) {
            field = value
            // Assigning null clears the field but leaves the previously shown icon and label in
            // place.
            value?.let {
                ImageLoader.getDisplayOptions(true).displayImage(it.cover.url, binding.icon)
                binding.label.text = it.title
            }
        }

    private val binding: BookshelfBubbleViewBinding by mergeViewBinding(BookshelfBubbleViewBinding::inflate)

    init {
        orientation = HORIZONTAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.selector_shadow_ripple)

        // Horizontal padding comes from the p16 dimension and vertical padding from p8.
        val p16 = resources.getDimensionPixelOffset(R.dimen.p16)
        val p8 = resources.getDimensionPixelOffset(R.dimen.p8)
        setPadding(p16, p8, p16, p8)
    }

}
