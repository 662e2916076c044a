package com.yandex.messaging.ui.badges

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.badges.Badge

/**
 * Shows one user or chat badge (a MarkedBadgeDrawable), or nothing. Written from its callers (MentionSuggestViewHolder,
 * the global search holders, ContactInfoUi, ChatHeaderPresenter): they call only setBadge.
 */
class MarkedBadgeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Shows [badge]; null hides the view. */
    fun setBadge(badge: Badge?) {
        setImageDrawable(badge?.let { MarkedBadgeDrawable(context, it) })
        visibility = if (badge == null) View.GONE else View.VISIBLE
    }
}
