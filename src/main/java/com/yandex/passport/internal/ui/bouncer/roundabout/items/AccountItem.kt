/*
 * The title is built when the object is constructed, and the row container is built only when
 * createLayout runs. The row is a clickable, vertically centred LinearLayout with 12dp padding on
 * every side and a minimum height of 56dp. Its only child is the title, which spans the full
 * width.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.views.ViewStyler
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutTextStyles
import display.DisplayHolder
import views.createView
import views.withTheme

/**
 * The phone-number account's row (AccountDeleteItem): the account's [title] on one line, on the
 * account rows' background.
 */
internal class AccountItem(context: Context) : BaseLayout(context) {

    val title: TextView = createView<TextView>(withTheme(ctx, 0), 0, 0).also {
        it.id = R.id.passport_roundabout_account_title
        // The style is applied first, so the ellipsize and single-line settings that follow take
        // effect even if the style sets them differently.
        RoundaboutTextStyles.primaryTitleStyle.configure(it)
        it.ellipsize = TextUtils.TruncateAt.END
        it.setSingleLine(true)
    }

    override fun HasContext.createLayout(): LinearLayout {
        // 12dp in pixels, truncated; the same value is used for all four sides.
        val padding = (12 * DisplayHolder.displayMetrics.density).toInt()
        return LinearLayout(ctx).apply {
            // Clickable, so the row takes taps itself even when no listener is set.
            isClickable = true
            gravity = Gravity.CENTER_VERTICAL
            // At density 3 the minimum is 168px; the row grows taller if the title plus padding
            // need more.
            minimumHeight = (56 * DisplayHolder.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            ViewStyler.setBackgroundResource(this, R.drawable.passport_roundabout_account)
            // MATCH_PARENT lets the single-line title cut off with an ellipsis at the row's right
            // padding rather than run past it.
            addView(title, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }
}
