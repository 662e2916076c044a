/*
 * Binds the reorder-pins layout and exposes its recycler and reorder-pins button to callers.
 * Tapping back closes the screen through the router, and the bottom gradient is painted from the
 * theme's common background colour.
 */
package com.yandex.messaging.ui.pin

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.Router
import app.view.BaseViewHolder
import app.platform2.createBottomTopGradient
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import javax.inject.Inject
import theme.ThemeColors

class ReorderPinsScreen2 @Inject constructor(
    activity: Activity,
    private val router: Router
) : BaseViewHolder(activity, AppResources.layout.msg_b_reorder_pins) {

    /**
     * Item animations are off, and the recycler is told its size does not depend on adapter
     * contents, so content changes skip a full relayout.
     */
    val reorderPinsRecycler: RecyclerView = root.requireViewById<RecyclerView>(AppResources.ViewIds.reorder_pins_recycler_view).apply {
        itemAnimator = null
        setHasFixedSize(true)
    }
    val reorderPinsButton: View = root.requireViewById(AppResources.ViewIds.reorder_pins_btn)

    init {
        root.requireViewById<View>(AppResources.ViewIds.btn_back).setOnClickListener {
            router.close()
        }
        root.requireViewById<View>(AppResources.ViewIds.reorder_pins_bottom_gradient).background = createBottomTopGradient(
            ThemeColors.resolveColor(activity, R.attr.messagingCommonBackgroundColor))
    }
}
