/*
 * Stacks a header row above a single-content slot, inflated from HeaderFrameBinding into this
 * vertical LinearLayout. Each setter returns the container, so the title, click listener and child
 * can be chained after construction. Tablet width stretching is chosen once in init, from a
 * boolean resource and the TabletStretch argument, and is not reapplied later.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.lanvivan.core.ui.utils.addChildView
import com.lanvivan.core.ui.utils.viewBindingProperty
import app.ui.binding.HeaderFrameBinding
import com.lanvivan.R

class AllHeaderContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    tabletStretch: TabletStretch = TabletStretch.ALL
) : LinearLayout(context, attributeSet) {

    val binding by viewBindingProperty(HeaderFrameBinding::inflateInto)

    /**
     * NONE keeps the widths from the inflated layout, CONTENT widens only the content slot to
     * match the parent, and ALL widens the header as well.
     */
    private fun setStretchForTablets(tabletStretch: TabletStretch) {
        when (tabletStretch) {
            TabletStretch.NONE -> Unit
            TabletStretch.CONTENT -> {
                binding.container.updateLayoutParams { width = ViewGroup.LayoutParams.MATCH_PARENT }
            }
            TabletStretch.ALL -> {
                binding.header.updateLayoutParams { width = ViewGroup.LayoutParams.MATCH_PARENT }
                binding.container.updateLayoutParams { width = ViewGroup.LayoutParams.MATCH_PARENT }
            }
        }
    }

    init {
        orientation = VERTICAL
        // Default params make a container created in code fill the parent width and wrap its
        // height; a parent that adds it with its own params replaces these.
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.root.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        // Boolean resource that enables the tablet stretch
        if (context.resources.getBoolean(R.bool.is_tablet)) {
            setStretchForTablets(tabletStretch)
        }
    }

    /**
     * A null listener hides the all button and clears the click handlers, so the same call both
     * enables and disables the link.
     */
    fun setOnAllClickListener(allButtonClickListener: View.OnClickListener?): AllHeaderContainer {
        with(binding.header) {
            setAllButtonVisibility(allButtonClickListener != null)
            setOnClickListener(allButtonClickListener)
            binding.titleView.setOnClickListener(allButtonClickListener)
        }
        return this
    }

    fun setOnAllClick(listener: (View) -> Unit): AllHeaderContainer =
        setOnAllClickListener(View.OnClickListener { listener(it) })


    /**
     * The slot holds at most one child: earlier content is removed first, and null leaves the slot
     * empty.
     */
    fun setChild(view: View?): AllHeaderContainer {
        with(binding) {
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            view?.let { container.addChildView(it) }
        }
        return this
    }

    fun setTitle(textRes: Int) = setTitle(context.getString(textRes))

    fun setTitle(text: String): AllHeaderContainer {
        binding.header.setTitle(text)
        return this
    }

    fun getChild(): View? {
        return binding.container.getChildAt(0)
    }
}
