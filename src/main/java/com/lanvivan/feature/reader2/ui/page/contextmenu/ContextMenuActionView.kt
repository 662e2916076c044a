/*
 * A horizontal row that shows an icon and a description for one context-menu action. The XML
 * attributes set the icon and the text once, at construction, and fall back to the ic_quote_24
 * drawable when no icon is given. The Styler callback then tints the icon and colors the text with
 * the style's color, so both always share one color.
 */
package com.lanvivan.feature.reader2.ui.page.contextmenu

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lanvivan.common.android.ColorStates
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.feature.reader2.R
import attributes.useStyledAttributes
import com.lanvivan.styler.Styler
import databinding.ContextMenuActionReader2Binding

class ContextMenuActionView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    private val binding by viewBinding(ContextMenuActionReader2Binding::inflate)

    init {
        // Without attributes, the icon and the text stay as the inflated layout defines them.
        if (attrs != null)
            attrs.useStyledAttributes(context, R.styleable.ContextMenuActionView) {
                binding.icon.setImageResource(
                    it.getResourceId(
                        R.styleable.ContextMenuActionView_actionIcon,
                        R.drawable.ic_quote_24
                    )
                )
                binding.description.text = it.getString(R.styleable.ContextMenuActionView_actionDescription)
            }

        Styler.applyStyle(this) { style ->
            binding.icon.imageTintList = ColorStates.stateListOf(style.color())
            binding.description.setTextColor(style.color())
        }
    }
}
