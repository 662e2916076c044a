/*
 * Sets up the thread list's toolbar title when the toolbar is constructed. The custom-statuses
 * toggle decides the styling. When enabled, the title has no compound drawables. Otherwise a
 * thread icon goes at the start of the title, tinted with the theme's primary icon color, and the
 * text takes the accent text color. The title string is set in both cases.
 */
package com.yandex.messaging.ui.threadlist

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.config.parsing.SuperFlagExperiment
import app.platform2.resolveInt
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import com.yandex.messaging.ui.toolbar.DefaultTitleToolbar
import dagger.Lazy
import javax.inject.Inject
import theme.ThemeColors

internal class ChatRefresher @Inject constructor(
    activity: Activity,
    customStatusesFeatureToggle: Lazy<SuperFlagExperiment>,
) : DefaultTitleToolbar(activity) {

    /**
     * getDrawable can return null, in which case the title shows no start icon but still gets the
     * tint and text color.
     */
    private val threadDrawable: Drawable? =
        ContextCompat.getDrawable(activity, AppResources.drawable.msg_ic_thread_filled)

    init {
        if (customStatusesFeatureToggle.get().isEnabled()) {
            // Only the drawables are cleared in this branch; the title's text color is left
            // unchanged.
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(threadDrawable, null, null, null)

            val commonIconsColor = ColorStateList.valueOf(
                activity.resolveInt(R.attr.messagingCommonIconsPrimaryColor)
            )
            // Icon tint uses the primary icons color, while the title text below uses the accent
            // text color.
            TextViewCompat.setCompoundDrawableTintList(titleView, commonIconsColor)

            val commonAccentTextColor = ColorStateList.valueOf(
                ThemeColors.resolveColor(
                    activity, R.attr.messagingCommonAccentTextColor
                )
            )
            titleView.setTextColor(commonAccentTextColor)
        }
        titleView.text = activity.resources.getString(AppResources.string.chat_threadlist_title)
    }
}
