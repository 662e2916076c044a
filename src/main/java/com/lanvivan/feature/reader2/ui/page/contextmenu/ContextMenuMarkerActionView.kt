/*
 * A row view for a marker action, showing a main icon tinted by an assigned UiColor and a
 * description read from XML attributes. The color property retints the icon only when a non-null
 * color differs from the previous one, so setting null keeps the last tint. The Styler callback
 * colors only the description text and leaves the icon's tint to color.
 */
package com.lanvivan.feature.reader2.ui.page.contextmenu

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lanvivan.common.android.tintFromRes
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.feature.reader2.R
import com.lanvivan.feature.reader2.ui.page.UiColor
import attributes.useStyledAttributes
import com.lanvivan.styler.Styler
import databinding.ContextMenuQuoteActionReader2Binding
import kotlin.properties.Delegates

class ContextMenuMarkerActionView(
    context: Context, attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    private val binding by viewBinding(ContextMenuQuoteActionReader2Binding::inflate)

    internal var color by Delegates.observable<UiColor?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue && newValue != null)
            binding.mainIcon.tintFromRes(newValue.colorRes)
    }

    init {
        // Without attributes, the description keeps the text from the inflated layout.
        if (attrs != null)
            // The attributes are read with the ContextMenuMarkerActionView styleable, as is the
            // index.
            attrs.useStyledAttributes(context, R.styleable.ContextMenuMarkerActionView) {
                binding.description.text = it.getString(
                    R.styleable.ContextMenuMarkerActionView_markerActionDescription
                )
            }

        Styler.applyStyle(this) { style ->
            binding.description.setTextColor(style.color())
        }
    }
}
