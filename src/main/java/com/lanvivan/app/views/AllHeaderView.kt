/*
 * Shows a title text and an optional all button side by side, with their starting values read from
 * Book2AllHeaderView XML attributes. A tap on the button forwards to the onAllClick callback when
 * one is set.
 */
package com.lanvivan.app.views

import a11y.setButtonRole
import a11y.setHeading
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.setPaddingOptionalWithDefaults
import com.lanvivan.core.ui.utils.viewBindingProperty
import app.ui.binding.TextPairBinding3
class AllHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding by viewBindingProperty(TextPairBinding3::inflate)

    fun setTitle(title: String?) {
        binding.subtitleView.text = title
    }

    fun setTitle(resId: Int) {
        binding.subtitleView.setText(resId)
    }

    fun setAllButtonVisibility(isVisible: Boolean) {
        binding.titleView.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * The click listener reads this at tap time, so it can be assigned or replaced after
     * construction without registering the listener again.
     */
    var onAllClick: (() -> Unit)? = null

    /**
     * Only this row is excluded from accessibility; its children get heading and button roles, so
     * screen readers announce each part on its own.
     */
    private fun applyTextStyles() {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        with(binding.subtitleView) {
            setHeading()
        }
        with(binding.titleView) {
            setButtonRole()
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Index 0 is the title and index 1 the button visibility, which defaults to false, so the
        // button stays hidden unless the layout turns it on.
        val array = context.obtainStyledAttributes(attrs, R.styleable.Book2AllHeaderView, 0, 0)
        setTitle(array.getString(0))
        setAllButtonVisibility(array.getBoolean(1, false))
        array.recycle()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setPaddingOptionalWithDefaults(top = 8.dp, bottom = 16.dp)
        readAttributes(context, attrs)
        applyTextStyles()
        binding.titleView.setOnClickListener {
            onAllClick?.invoke()
        }
    }
}
