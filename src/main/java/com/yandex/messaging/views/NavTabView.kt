/*
 * Builds a tab bar button from its own layout: a title with an icon above it, a badge for unread
 * counts, and a dot indicator that is scaled in and out. The title text and icon come from the
 * NavTabView styled attributes, read once in init. After that, calls change only the badge, the
 * dot and the title's selected state.
 */
package com.yandex.messaging.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.animateScaleIn
import com.yandex.messaging.extension.view.animateScaleOut
import com.yandex.messaging.extension.view.applyColorStateList
import drawable.DrawableResolver

class NavTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val titleView: TextView
    private val badgeView: BadgeView
    private val dotIndicator: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.msg_view_nav_tab, this, true)
        val foreground = ContextCompat.getDrawable(context, R.drawable.msg_tab_button_ripple)
        setForeground(foreground)

        titleView = findViewById(R.id.tab_text_view)
        badgeView = findViewById(R.id.tab_badge)
        dotIndicator = findViewById(R.id.dot_indicator)

        val a = context.obtainStyledAttributes(attrs, R.styleable.NavTabView)

        val text = a.getString(R.styleable.NavTabView_ntvText)
        val iconId =
            DrawableResolver.getDrawableResId(a, R.styleable.NavTabView_ntvDrawable)
        titleView.text = text
        // Only the top slot gets a drawable, which places the icon above the text.
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconId, 0, 0)
        titleView.applyColorStateList(
            context.getColorStateList(
                R.color.msg_tab_bar_icon_color_selector
            )
        )

        // The typed array is recycled only after both attributes have been read from it.
        a.recycle()
    }

    fun hideDotIndicator() {
        dotIndicator.animateScaleOut()
    }

    fun setUnreadBadge(unreadCount: Int, hasMention: Boolean) {
        badgeView.setBadge(unreadCount)
        // Without a mention, the badge receives null for its icon.
        val iconId = if (hasMention) R.drawable.msg_ic_badge_mention else null
        badgeView.setBadgeIcon(iconId)
    }

    fun showDotIndicator() {
        dotIndicator.animateScaleIn()
    }

    override fun setSelected(selected: Boolean) {
        // super is not called, so only the title becomes selected and the tab view keeps its own
        // selected flag.
        titleView.isSelected = selected
    }
}
