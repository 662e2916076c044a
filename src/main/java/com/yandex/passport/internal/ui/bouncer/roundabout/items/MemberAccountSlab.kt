/*
 * Binds one member-account row of the roundabout list. A tap sends a SelectMemberAccount wish with
 * the row's uid and masterUid. The shared RoundaboutAccountView helpers fill the name line,
 * badges, background, top margin and avatar. onBind writes the title first and calls bindName
 * before bindBadges, because those helpers read the title and subtitle text set by the earlier
 * steps.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.text.BidiFormatter
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.R
import com.evraro.slab.BindingSlab
import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import display.DisplayHolder
import views.onClick
import javax.inject.Inject

internal class MemberAccountSlab @Inject constructor(
    private val activity: Activity,
    private val wishSource: BouncerWishProcessor
) : BindingSlab<ConstraintLayout, RoundaboutAccountView, RoundaboutSlabItem.MemberAccountSlabItem>() {

    /**
     * The view is wrapped in the Material Components light theme overlay on top of the activity
     * theme, so its Material widgets can resolve the attributes they need.
     */
    override val binding: RoundaboutAccountView = RoundaboutAccountView(
        ContextThemeWrapper(activity, R.style.ThemeOverlay_MaterialComponents_Light)
    )

    override suspend fun onBind(data: RoundaboutSlabItem.MemberAccountSlabItem) {
        val item = binding

        item.root.onClick {
            wishSource.sendWish(BouncerEvent.SelectMemberAccount(data.uid, data.masterUid))
        }

        val bidi = BidiFormatter.getInstance()
        // Wrapping isolates the display name's text direction, so a right-to-left name does not
        // reorder the text around it.
        item.title.text = bidi.unicodeWrap(data.displayName)

        item.bindName(data)
        item.bindBadges(data)

        val contentDescriptionBadges = data.badges.takeIf { it.isNotEmpty() }?.let { badges ->
            activity.getString(
                com.yandex.passport.R.string.passport_recyclerview_item_description_badges,
                badges.joinToString(", ", transform = ::getBadgeTitle)
            )
        }.orEmpty()

        // This assignment runs after bindBadges, so this label, with badge titles joined by
        // commas, is the one the root keeps.
        item.root.contentDescription = activity.getString(
            com.yandex.passport.R.string.passport_recyclerview_item_description_account,
            item.title.text,
            item.subtitle.text,
            contentDescriptionBadges
        )

        item.setItemBackground(data)
        item.setItemTopMargin(data)
        item.bindAvatar(data)
    }

    override fun ConstraintLayout.createLayoutParams(): ViewGroup.MarginLayoutParams {
        val params = layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return params.apply {
            marginStart = (DisplayHolder.displayMetrics.density * 24).toInt()
            marginEnd = (24 * DisplayHolder.displayMetrics.density).toInt()
            // Rows start 6 dp apart, and setItemTopMargin later narrows this to 2 dp for middle
            // and last rows of a group.
            topMargin = (6 * DisplayHolder.displayMetrics.density).toInt()
        }
    }

    private fun getBadgeTitle(badgeInfo: BadgeInfo): CharSequence = badgeInfo.getTitle()
}
