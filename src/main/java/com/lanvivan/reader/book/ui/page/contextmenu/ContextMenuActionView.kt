/*
 * Builds one context-menu action row whose icon and description come from XML attributes when the
 * view is inflated with them. StyleManager then colours both with the current style's
 * progressLayoutBackground.
 */
package com.lanvivan.reader.book.ui.page.contextmenu

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import attributes.useStyledAttributes
import colors.toColorStateList
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.ui.utils.viewBinding
import reader.binding.ContextMenuActionBinding
import app.style.StyleManager

class ContextMenuActionView(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: ContextMenuActionBinding by viewBinding(ContextMenuActionBinding::inflate)

    init {
        // When the view is created from code with no attribute set, the icon and text stay as the
        // inflated layout left them.
        if (attrs != null) {
            attrs.useStyledAttributes(
                context,
                ReaderUiResources.styleable.ContextMenuActionView,
            ) {
                // An action declared without actionIcon falls back to the quote icon.
                binding.icon.setImageResource(
                    it.getResourceId(
                        ReaderUiResources.styleable.ContextMenuActionView_actionIcon,
                        IconResources.drawable.ic_quote_24,
                    )
                )
                binding.description.text =
                    it.getString(ReaderUiResources.styleable.ContextMenuActionView_actionDescription)
            }
        }

        StyleManager.bindView(this) {
            // The icon tint needs a ColorStateList, while setTextColor below takes the plain
            // colour int, so the same colour is given in two forms.
            binding.icon.imageTintList = it.progressLayoutBackground.toColorStateList()
            binding.description.setTextColor(it.progressLayoutBackground)
        }
    }
}
