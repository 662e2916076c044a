/*
 * Builds an activity layout as a frame holding two brick slots: a content slot that fills the
 * frame and a second slot that stays in the view hierarchy but is never shown.
 */
package com.yandex.messaging.isolated

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.AppResources
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2

class AuthBrickContainer(context: Context) : ActivityLayoutBuilder(context) {

    val contentSlot = BrickSlotBinder(BrickSlotView(ctx))

    val hiddenSlot = run {
        val slotView = BrickSlotView(ctx)
        val slotId = AppResources.ViewIds.auth_brick_slot
        // The auth slot id is applied only when it is not View.NO_ID; otherwise the view keeps its
        // default id.
        if (slotId != View.NO_ID) {
            slotView.id = slotId
        }
        // GONE here, together with the 0 by 0 layout params used in layout(), keeps this slot out
        // of sight.
        slotView.visibility = View.GONE
        BrickSlotBinder(slotView)
    }

    override fun BrickHost2.layout(): View {
        val frame = DslFrameLayout(ctx)
        // The content slot always fills the frame.
        frame.addView(
            contentSlot.getView(),
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        // The auth slot stays in the hierarchy but is collapsed to zero size.
        frame.addView(hiddenSlot.getView(), FrameLayout.LayoutParams(0, 0))
        return frame
    }
}
