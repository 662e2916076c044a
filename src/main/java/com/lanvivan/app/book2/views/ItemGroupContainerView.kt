/*
 * Shows a titled group of child views built from a list of items, with an all-button in the header
 * and another at the bottom. bindItems rebuilds the children only when the list differs from the
 * one last bound, using the caller's creator and binder for each item, then updates both buttons.
 * onAllClick is passed to the header when assigned and again on each bindItems, and the bottom
 * button reads it at click time. It should be set before bindItems, because button visibility
 * depends on it being non-null then.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.lanvivan.R
import com.lanvivan.core.ui.utils.addChild
import com.lanvivan.core.ui.utils.clearViews
import com.lanvivan.core.ui.utils.viewBinding
import databinding.ViewBook2ItemGroupContainerBinding
import app.platform.DeviceInfo

class ItemGroupContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding by viewBinding(ViewBook2ItemGroupContainerBinding::inflate)

    /**
     * Assigning passes the handler to the header but does not change button visibility; only
     * bindItems decides that.
     */
    var onAllClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.header.onAllClick = value
        }
    /**
     * Compared with equals, so a new list holding equal elements counts as unchanged and keeps the
     * existing child views.
     */
    private var items: List<Any> = emptyList()

    init {
        orientation = VERTICAL
        binding.root.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO

        binding.button.apply {
            if (DeviceInfo.isOnyxDevice()) {
                foreground = context.getDrawable(R.drawable.onyx_round_ripple)
                backgroundTintList = context.getColorStateList(R.color.onyx_app_background)
            }
            setOnClickListener { onAllClick?.invoke() }
        }
    }

    fun bindItems(
        items: List<Any>,
        maxCount: Int,
        viewCreator: (Context) -> View,
        viewBinder: (Any, View) -> Unit,
        buttonText: String? = null,
    ) {
        // Every item gets a child view; maxCount does not limit how many are created.
        if (this.items != items) {
            this.items = items
            binding.groupContent.clearViews()
            items.forEach { item ->
                viewCreator(context).also { view -> viewBinder(item, view) }
                    .also { view -> binding.groupContent.addChild(view) }
            }
        }

        // "All" is offered only when there is a handler and more items exist than are shown.
        val canShowAll = onAllClick != null && items.size < maxCount

        // With 5 items, maxCount 12 and a handler set, both buttons show and the default label is
        // the all_more text followed by (12); with 12 or more items, or no handler, both are
        // hidden.
        binding.header.apply {
            setAllButtonVisibility(canShowAll)
            onAllClick = this@ItemGroupContainerView.onAllClick
        }

        binding.button.apply {
            visibility = if (canShowAll) View.VISIBLE else View.GONE
            // The text is set even while the button is hidden.
            text = buttonText ?: buildButtonLabel(maxCount)
        }
    }

    /**
     * visibility goes straight to showDividers, so it takes LinearLayout SHOW_DIVIDER flags, not
     * View visibility constants.
     */
    fun setDividerStyle(drawable: Drawable, visibility: Int) {
        binding.groupContent.apply {
            dividerDrawable = drawable
            showDividers = visibility
        }
    }

    /**
     * The header is made visible here, and nothing in this class hides it again.
     */
    fun setUpHeader(headerStringCode: Int) {
        binding.header.apply {
            visibility = View.VISIBLE
            setTitle(headerStringCode)
        }
    }

    private fun buildButtonLabel(maxCount: Int) =
        "${resources.getString(R.string.all_more)} ($maxCount)"
}
