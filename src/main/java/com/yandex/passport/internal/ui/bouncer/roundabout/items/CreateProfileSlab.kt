/*
 * Renders the "create profile" row of the roundabout list and reports its lifecycle through
 * MuidReporter. reportStart runs when the slab is created without saved state. reportFinish runs
 * on a title tap, just before a CreateNewProfile wish carrying the item's masters is sent to
 * BouncerWishProcessor. The layout params give the row side and bottom margins and leave the top
 * margin as it was.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evraro.slab.BindingSlab
import com.yandex.passport.R
import com.yandex.passport.internal.report.reporters.MuidReporter
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import display.DisplayHolder
import views.onClick
import javax.inject.Inject

internal class CreateProfileSlab @Inject constructor(
    activity: Activity,
    private val wishSource: BouncerWishProcessor,
    private val createProfileReporter: MuidReporter
) : BindingSlab<FrameLayout, AddAccountItemView, RoundaboutSlabItem.ProfileSlabItem>() {

    override val binding: AddAccountItemView = AddAccountItemView(activity)

    @SuppressLint("SetTextI18n")
    override suspend fun onBind(data: RoundaboutSlabItem.ProfileSlabItem) {
        binding.apply {
            title.text = ctx.resources.getString(R.string.passport_acc_list_create_new_profile)
            title.onClick {
                createProfileReporter.reportFinish()
                wishSource.sendWish(BouncerEvent.CreateNewProfile(data.masters))
            }
            val itemDescription = ctx.resources.getString(R.string.passport_recyclerview_item_description)
            title.contentDescription = "${title.text}. $itemDescription."
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null bundle means the slab is being restored, so the start event is reported only
        // when the slab is created without saved state, not again on restore.
        if (savedInstanceState == null) {
            createProfileReporter.reportStart()
        }

        super.onCreate(savedInstanceState)
    }

    override fun FrameLayout.createLayoutParams(): ViewGroup.MarginLayoutParams {
        // Existing MarginLayoutParams are reused and changed in place, and any other kind is
        // replaced with new full-width, wrap-height params. A top margin already on reused params
        // is therefore kept.
        val params = layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return params.apply {
            // Every margin is 24 dp: the bottom, then the start and end sides.
            bottomMargin = (DisplayHolder.displayMetrics.density * 24).toInt()
            marginStart = (DisplayHolder.displayMetrics.density * 24).toInt()
            marginEnd = (24 * DisplayHolder.displayMetrics.density).toInt()
        }
    }

}
