/*
 * A counter cell for one navigation kind, chosen by an XML attribute. Its subtitle and icon are
 * fixed at construction from that kind. The count text and the new-content indicator are set later
 * through the bind methods, which all delegate to two setters.
 */
package com.lanvivan.app.views

import accessibility.setButtonRole
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.core.ui.utils.setGone
import com.lanvivan.core.ui.utils.setVisibilityAnimatedWithDefaults
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.viewBindingPropertyWithAttach
import com.lanvivan.databinding.ViewNavigationItemBinding

class NavigationItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding by viewBindingPropertyWithAttach(ViewNavigationItemBinding::inflate)
    val kind: NavigationItemKind

    init {
        setButtonRole()
        setBackgroundResource(R.drawable.bg_adapter_item_subtitle_navig)

        val sa = context.theme.obtainStyledAttributes(
            attrs, R.styleable.NavigationItemView, 0, 0
        )
        try {
            // The attribute value is used as an index into the enum entries, and ADDED's value is
            // the default when the attribute is absent. For example, 0 selects the first entry.
            kind = NavigationItemKind.entries.toTypedArray()[sa.getInt(
                R.styleable.NavigationItemView_kind, NavigationItemKind.ADDED.value
            )]
        } finally {
            // Recycling in finally releases the array even if the index lookup throws.
            sa.recycle()
        }

        // kind.value also indexes the navigation_kinds string array.
        binding.subtitleText.text = context.resources.getStringArray(R.array.navigation_kinds)[kind.value]

        binding.icon.setImageResource(NavigationItemIcons.getIconRes(kind))
    }

    fun setCountAndNewIndicator(count: Int, showNewIndicator: Boolean = false) {
        binding.titleText.text = count.toString()
        binding.navigationNewContentIndicator.setVisibilityAnimatedWithDefaults(showNewIndicator)
    }

    /**
     * A null count hides the whole view. A non-null count shows the view and sets the count text,
     * but leaves the new-content indicator as it was.
     */
    fun setBadgeCount(count: Int?) {
        if (count == null) {
            setGone()
        } else {
            setVisible()
            binding.titleText.text = count.toString()
        }
    }

    fun bindCount(count: Int) = setCountAndNewIndicator(count)

    fun bindCountWithNew(count: Int, hasNew: Boolean) = setCountAndNewIndicator(count, hasNew)

    // A null count hides the item, as in setBadgeCount.
    fun bindNullableCount(count: Int?) = setBadgeCount(count)
}
