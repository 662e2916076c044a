/*
 * Shared binding helpers let account slabs fill a RoundaboutAccountView from a
 * RoundaboutSlabItem.AccountItem. Text helpers build the subtitle from the item's action, and
 * build the accessibility label from the title, subtitle and badges. Layout helpers pick the
 * background drawable and top margin from displayState. Image helpers start asynchronous Coil
 * loads for the avatar and for each badge's chip icon. bindBadges reads the title and subtitle
 * text, so it must run after those are set.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.graphics.Bitmap
import android.text.BidiFormatter
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.yandex.passport.R
import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.ui.bouncer.model.DisplayState
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.AvatarSizes
import com.yandex.passport.internal.utils.ChipIconTarget
import display.DisplayHolder

internal fun RoundaboutAccountView.bindAvatar(data: RoundaboutSlabItem.AccountItem) {
    val context = root.context
    // With no avatar URL the function returns before any request is made, leaving the avatar view
    // as it was.
    val avatarUrl = data.avatarUrl ?: return
    val avatarView = avatar
    val imageLoader = Coil.imageLoader(avatarView.context)
    val request = ImageRequest.Builder(avatarView.context).data(avatarUrl).target(avatarView)
    // The avatar size is part of the cache key so that each size is cached separately.
    val cacheKey = "${AvatarSizes.getAvatarSize(context)}$avatarUrl"
    request.memoryCacheKey(cacheKey)
    request.diskCacheKey(cacheKey)
    // The placeholder is shown while the avatar loads.
    request.crossfade(true)
    request.placeholder(R.drawable.passport_icon_user_unknown)
    // The avatar is shown round.
    request.transformations(CircleCropTransformation())
    imageLoader.enqueue(request.build())
}

internal fun RoundaboutAccountView.setItemBackground(data: RoundaboutSlabItem.AccountItem) {
    // Simple uses the plain account background, and the three group states pick the upper, middle
    // and lower master drawables.
    when (data.displayState) {
        DisplayState.Simple -> root.background = ContextCompat.getDrawable(root.context, R.drawable.passport_roundabout_account)
        DisplayState.FirstInGroup -> root.background = ContextCompat.getDrawable(root.context, R.drawable.passport_roundabout_master_upper)
        DisplayState.MidInGroup -> root.background = ContextCompat.getDrawable(root.context, R.drawable.passport_roundabout_master_middle)
        DisplayState.LastInGroup -> root.background = ContextCompat.getDrawable(root.context, R.drawable.passport_roundabout_master_lower)
    }
}

internal fun RoundaboutAccountView.bindBadges(data: RoundaboutSlabItem.AccountItem) {
    val context = root.context
    val contentDescriptionBadges = data.badges.takeIf { it.isNotEmpty() }?.let { badges ->
        context.getString(
            R.string.passport_recyclerview_item_description_badges,
            badges.joinToString(", ", transform = ::getBadgeText)
        )
    }.orEmpty()

    root.contentDescription = context.getString(
        R.string.passport_recyclerview_item_description_account,
        title.text,
        subtitle.text,
        contentDescriptionBadges
    )

    // With no badges the flow is only hidden, so chips from an earlier bind stay in it until the
    // next non-empty bind clears them.
    orderFlow.isVisible = data.badges.isNotEmpty()

    if (orderFlow.isVisible) {
        // Clearing first keeps a rebind from stacking a second set of chips on top of the old
        // ones.
        orderFlow.removeAllViews()
        data.badges.forEach { badge ->
            val chipText = badge.getTitle()
            val chipView = createChip(chipText)
            orderFlow.addView(chipView)
            val iconUrl = badge.getIconUrl(context.isLargeAvatar())
            val imageLoader = Coil.imageLoader(chipView.context)
            // Each chip gets its own icon request, and the same placeholder drawable also serves
            // as the error image, so a failed load keeps showing it.
            val request = ImageRequest.Builder(chipView.context).data(iconUrl).target(ChipIconTarget(chipView))
            request.placeholder(R.drawable.passport_roundabout_account_badge_icon_placeholder)
            request.error(R.drawable.passport_roundabout_account_badge_icon_placeholder)
            request.bitmapConfig(Bitmap.Config.ARGB_8888)
            imageLoader.enqueue(request.build())
            // The chip is kept out of accessibility because its title is already read out in the
            // root's content description.
            chipView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }
}

private fun getBadgeText(it: BadgeInfo): CharSequence {
    return it.getTitle()
}

internal fun RoundaboutAccountView.bindName(data: RoundaboutSlabItem.AccountItem) {
    val context = root.context
    val bidi = BidiFormatter.getInstance()
    // Most actions pair the bidi-wrapped login with primaryName. Social swaps in the provider
    // label, and Dismiss swaps the login for the child label. Cancel passes no login, and any
    // other action passes the login with no second part.
    subtitle.text =
        when (val action = data.action) {
            is RoundaboutItemAction.Dismissed -> ItemTextJoiner.joinWithBullet(bidi.unicodeWrap(data.login), data.primaryName)
            is RoundaboutItemAction.Retry,
            is RoundaboutItemAction.Logout,
            is RoundaboutItemAction.Reorder -> ItemTextJoiner.joinWithBullet(bidi.unicodeWrap(data.login), data.primaryName)
            is RoundaboutItemAction.Social -> ItemTextJoiner.joinWithBullet(bidi.unicodeWrap(data.login), action.socialProviderLabel(context))
            is RoundaboutItemAction.Dismiss -> ItemTextJoiner.joinWithBullet(context.getString(R.string.passport_child_label), data.primaryName)
            is RoundaboutItemAction.Cancel -> ItemTextJoiner.joinWithBullet(null, data.primaryName)
            else -> ItemTextJoiner.joinWithBullet(bidi.unicodeWrap(data.login), null)
        }
    subtitle.isVisible = !subtitle.text.isNullOrBlank()
}

private fun RoundaboutItemAction.Social.socialProviderLabel(context: Context): String? =
    when (provider) {
        SocialProvider.FACEBOOK -> R.string.passport_am_social_fb
        SocialProvider.GOOGLE -> R.string.passport_am_social_google
        SocialProvider.MAILRU -> R.string.passport_am_social_mailru
        SocialProvider.ODNOKLASSNIKI -> R.string.passport_am_social_ok
        SocialProvider.TWITTER -> R.string.passport_am_social_twitter
        SocialProvider.VKONTAKTE -> R.string.passport_am_social_vk
        SocialProvider.ESIA -> R.string.passport_am_social_esia
        // TV1001 has no label string, so the function returns null and no provider text reaches
        // the joiner.
        SocialProvider.TV1001 -> null
    }?.let { resId -> context.getString(resId) }

internal fun RoundaboutAccountView.setItemTopMargin(data: RoundaboutSlabItem.AccountItem) {
    // At density 3.0, middle and last rows in a group get 6 px above them and every other row gets
    // 18 px. At density 2.625 the 6 dp case truncates from 15.75 to 15 px.
    when (data.displayState) {
        DisplayState.MidInGroup,
        DisplayState.LastInGroup,
        ->
            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = (2 * DisplayHolder.displayMetrics.density).toInt()
            }
        else ->
            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = (6 * DisplayHolder.displayMetrics.density).toInt()
            }
    }
}

/**
 * Returns true only when the avatar size is exactly 32, and that choice selects which badge icon
 * URL getIconUrl returns.
 */
private fun Context.isLargeAvatar() = AvatarSizes.getAvatarSize(this) == 32
