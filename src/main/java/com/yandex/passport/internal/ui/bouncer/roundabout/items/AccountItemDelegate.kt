/*
 * Binds one account entry of the roundabout list into a single reusable RoundaboutAccountView. A
 * tap sends a SelectAccount wish carrying the account and its badges, and a long press opens the
 * delete-account confirmation. An accessibility description is built from the title, subtitle and
 * badge titles. Background, top margin and avatar are applied from the same item at the end of
 * onBind. Layout params give the row full width with 24dp side margins.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.text.BidiFormatter
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.evraro.slab.BindingSlab
import com.yandex.passport.R
import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog
import javax.inject.Inject
import display.DisplayHolder
import app.views.ViewStyler

internal class AccountItemDelegate @Inject constructor(
    private val activity: Activity,
    private val wishSource: BouncerWishProcessor,
    private val accountDeleteDialogProvider: DeleteAccountDialog
) : BindingSlab<ConstraintLayout, RoundaboutAccountView, RoundaboutSlabItem.AccountSlabItem>() {

    /**
     * Built once per delegate, with a Material Components light theme overlay so the row's views
     * resolve those attributes whatever the activity theme is.
     */
    override val binding: RoundaboutAccountView = RoundaboutAccountView(
        ContextThemeWrapper(activity, com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Light)
    )

    private fun describeBadge(it: BadgeInfo) = it.getTitle()

    override suspend fun onBind(item: RoundaboutSlabItem.AccountSlabItem) {
        with(binding.root) {
            ViewStyler.setClickListener(this) {
                wishSource.sendWish(BouncerEvent.SelectAccount(item.account, item.badges))
            }
            ViewStyler.onLongClick(this) {
                accountDeleteDialogProvider.confirmAccountDeletion(item.account, item.accountMessage)
            }
            // Relabels the long-click accessibility action so screen readers announce what a long
            // press does; the null command leaves the long-click handler set above in place.
            ViewCompat.replaceAccessibilityAction(
                binding.root, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK,
                activity.getText(R.string.passport_recyclerview_item_description_long_press),
                null
            )
        }

        val bidiWrapper = BidiFormatter.getInstance()
        // unicodeWrap isolates the name's text direction, so a right-to-left name does not reorder
        // text placed around it.
        binding.title.text = bidiWrapper.unicodeWrap(item.displayName)

        binding.bindName(item)
        binding.bindBadges(item)

        // Badges titled A and B give "A, B", which is inserted into the badges template; an empty
        // list gives an empty string, so the description has an empty badges part.
        val badges = item.badges.ifEmpty { null }?.joinToString(", ") { describeBadge(it) }
            ?.let { activity.getString(R.string.passport_recyclerview_item_description_badges, it) }
            ?: ""
        // Uses the title and subtitle texts the views hold at this point, so the title must
        // already be set.
        val desc = activity.getString(
            R.string.passport_recyclerview_item_description_account,
            binding.title.text, binding.subtitle.text, badges
        )
        binding.root.contentDescription = desc

        binding.setItemBackground(item)
        binding.setItemTopMargin(item)
        binding.bindAvatar(item)
    }

    override fun ConstraintLayout.createLayoutParams(): ViewGroup.MarginLayoutParams {
        // Keeps existing MarginLayoutParams, otherwise creates full-width, wrap-height ones; 24dp
        // becomes 48px at density 2.0.
        return (layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)).apply {
            marginStart = (24 * DisplayHolder.displayMetrics.density).toInt()
            marginEnd = (24 * DisplayHolder.displayMetrics.density).toInt()
        }
    }
}
