/*
 * Renders the "add account" row of the roundabout account list and turns a tap on its title into
 * an AddNewAccount wish sent to BouncerWishProcessor. onBind picks the title text and the bottom
 * margin from isAnotherAccount. createLayoutParams supplies the start, end and top margins, so
 * together they set all four margins of the root.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.evraro.slab.BindingSlab
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import display.DisplayHolder
import views.onClick
import javax.inject.Inject

internal class AddNewSlab @Inject constructor(
    activity: Activity,
    private val wishSource: BouncerWishProcessor
) : BindingSlab<FrameLayout, AddAccountItemView, RoundaboutSlabItem.AddNewSlabItem>() {

    /**
     * The view is created once per slab, and binding always returns this same instance.
     */
    override val binding: AddAccountItemView = AddAccountItemView(activity)

    @SuppressLint("SetTextI18n")
    override suspend fun onBind(data: RoundaboutSlabItem.AddNewSlabItem) {
        val holder = binding
        holder.title.text = holder.ctx.resources.getString(
            if (data.isAnotherAccount) {
                R.string.passport_acc_list_add_new_account_another
            } else {
                R.string.passport_acc_list_add_new_account
            }
        )
        holder.title.onClick {
            wishSource.sendWish(BouncerEvent.AddNewAccount())
        }
        val itemDescription = holder.ctx.resources.getString(R.string.passport_recyclerview_item_description)
        // The spoken label is the title, a period, then the shared item description, so screen
        // readers hear both the action and the list-item hint.
        holder.title.contentDescription = "${holder.title.text}. $itemDescription."
        // updateLayoutParams casts the root's current params to MarginLayoutParams, so the root
        // must already hold that kind of params. At density 2.0 the bottom margin comes out as 16
        // px for another account and 48 px otherwise.
        holder.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = (if (data.isAnotherAccount) {
                8
            } else {
                24
            } * DisplayHolder.displayMetrics.density).toInt()
        }
    }

    override fun FrameLayout.createLayoutParams(): ViewGroup.MarginLayoutParams {
        val params = layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return params.apply {
            marginStart = (DisplayHolder.displayMetrics.density * 24).toInt()
            marginEnd = (DisplayHolder.displayMetrics.density * 24).toInt()
            topMargin = (24 * DisplayHolder.displayMetrics.density).toInt()
        }
    }
}
