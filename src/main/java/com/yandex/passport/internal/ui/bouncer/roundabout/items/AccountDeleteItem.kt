/*
 * Binds a phonish account entry to a reusable account row. A tap sends a select-account event to
 * the bouncer wish processor. A long press opens the delete-confirmation dialog. The row's title
 * and accessibility texts come from the item's login. onBind hands off to bindAccountItem, which
 * sets the listeners, the accessibility label, the title and the content description on every
 * bind. createLayoutParams supplies the row's margins when the row is placed in a parent.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.text.BidiFormatter
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.views.ViewStyler
import com.evraro.slab.BindingSlab
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog
import display.DisplayHolder
import views.onClick
import javax.inject.Inject

internal class AccountDeleteItem @Inject constructor(
    activity: Activity,
    private val wishSource: BouncerWishProcessor,
    private val accountDeleteDialogProvider: DeleteAccountDialog,
) : BindingSlab<LinearLayout, AccountItem, RoundaboutSlabItem.PhonishSlabItem>() {

    /**
     * The row view is created once from the activity and reused for every bind, so the listeners
     * and texts set below always belong to the last item bound.
     */
    override val binding = AccountItem(activity)

    override suspend fun onBind(item: RoundaboutSlabItem.PhonishSlabItem) { bindAccountItem(item) }

    suspend fun bindAccountItem(data: RoundaboutSlabItem.PhonishSlabItem) {
        // The click lambda captures data, so a row that has been rebound selects the newly bound
        // account and not an earlier one.
        binding.root.onClick { wishSource.sendWish(BouncerEvent.SelectAccount(data.account)) }
        // Long press only opens the confirmation dialog, passing the account and the dialog's
        // message, so deletion waits for the user's answer.
        ViewStyler.onLongClick(binding.root) { accountDeleteDialogProvider.confirmAccountDeletion(data.account, data.accountMessage) }

        // This relabels the long-click accessibility action with a spoken description. Passing
        // null as the command leaves long-click handling to the view, so the confirmation dialog
        // set above still opens.
        ViewCompat.replaceAccessibilityAction(
            binding.root,
            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK,
            binding.ctx.getText(R.string.passport_recyclerview_item_description_long_press),
            null,
        )
        // unicodeWrap isolates the login's text direction, so a login in one direction does not
        // reorder the text around it in a locale of the other direction.
        val formattedName = BidiFormatter.getInstance().unicodeWrap(data.login)
        binding.title.text = formattedName
        // The title text goes into the account description string, and the remaining two format
        // arguments are passed as empty strings.
        binding.root.contentDescription =
            binding.ctx.getString(R.string.passport_recyclerview_item_description_account, binding.title.text, "", "")
    }

    override fun LinearLayout.createLayoutParams(): ViewGroup.MarginLayoutParams {
        // Existing margin params are reused and changed in place. Any other params type is
        // replaced with match-parent width and wrap-content height.
        val params = when (val lp = layoutParams) {
            is ViewGroup.MarginLayoutParams -> lp
            else -> ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        with(params) {
            // The margins are given in dp, multiplied by display density and truncated to pixels.
            // At density 2.75, 24 dp gives 66 px and 6 dp gives 16 px (16.5 truncated).
            marginStart = (24 * DisplayHolder.displayMetrics.density).toInt()
            marginEnd = (24 * DisplayHolder.displayMetrics.density).toInt()
            topMargin = (6 * DisplayHolder.displayMetrics.density).toInt()
        }
        return params
    }
}
