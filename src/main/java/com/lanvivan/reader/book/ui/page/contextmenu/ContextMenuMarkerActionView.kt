/*
 * Renders the marker action in the context menu. Its description comes from the
 * markerActionDescription XML attribute, its text colour from StyleManager, and its main icon tint
 * from the UiColor assigned to color.
 */
package com.lanvivan.reader.book.ui.page.contextmenu

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import attributes.useStyledAttributes
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.ui.utils.setColorAttr
import com.lanvivan.core.ui.utils.viewBinding
import reader.binding.ContextMenuQuoteActionBinding
import com.lanvivan.reader.book.ui.page.UiColor
import kotlin.properties.Delegates
import app.style.StyleManager

class ContextMenuMarkerActionView(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: ContextMenuQuoteActionBinding by viewBinding(ContextMenuQuoteActionBinding::inflate)

    /**
     * The icon is recoloured only when the value changes to a non-null colour; setting null keeps
     * the last tint.
     */
    internal var color: UiColor? by Delegates.observable(initialValue = null) { _, old, new ->
        if (old != new && new != null) {
            binding.mainIcon.setColorAttr(new.colorAttr)
        }
    }

    init {
        // A view built from code without attributes keeps the layout's own description text.
        if (attrs != null) {
            attrs.useStyledAttributes(
                context,
                ReaderUiResources.styleable.ContextMenuMarkerActionView,
            ) {
                binding.descriptionText.text = it.getString(
                    ReaderUiResources.styleable.ContextMenuMarkerActionView_markerActionDescription,
                )
            }
        }

        // Only the text follows the style colour; the icon keeps its marker colour.
        StyleManager.bindView(this) {
            binding.descriptionText.setTextColor(it.progressLayoutBackground)
        }
    }
}
