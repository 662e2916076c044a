package com.yandex.messaging.isolated

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.AppResources
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ViewContainer
import dsl.createView
import dsl.wrapContext

/**
 * Lays out a full-size content slot with a hidden auth slot beside it inside one frame.
 */
class AuthBrickContainer(context: Context) : ActivityLayoutBuilder(context) {

    val contentSlot = run {
        val createSlot: (Context, Int, Int) -> BrickSlotView = ::createView
        val slotView = createSlot(wrapContext(ctx, 0), 0, 0)
        (this as? ViewContainer)?.add(slotView)
        BrickSlotBinder(slotView)
    }

    val hiddenSlot = run {
        val slotId = AppResources.ViewIds.auth_brick_slot
        val createSlot: (Context, Int, Int) -> BrickSlotView = ::createView
        val slotView = createSlot(wrapContext(ctx, 0), 0, 0)
        // The resource id is applied only when it resolves, so the view keeps its generated id
        // otherwise.
        if (slotId != View.NO_ID) {
            slotView.id = slotId
        }
        (this as? ViewContainer)?.add(slotView)
        BrickSlotBinder(slotView).also {
            // Starts GONE, so the slot takes no layout space until something makes it visible.
            slotView.visibility = View.GONE
        }
    }

    override fun BrickHost2.createBrick(): DslLayout {
        val frame = DslFrameLayout(wrapContext(ctx, 0), 0, 0)
        if (this is ViewContainer) {
            add(frame)
        }
        val slotView = contentSlot.view
        // The lambda ignores its arguments and returns the existing slot view, so the content slot
        // is reused, not recreated.
        val contentView = { _: Context, _: Int, _: Int -> slotView }(wrapContext(frame.ctx, 0), 0, 0)
        frame.add(contentView)
        val params = frame.createLayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The cast throws if the frame ever yields non-FrameLayout params.
        params as FrameLayout.LayoutParams
        // WRAP_CONTENT is only the starting value; the content slot always fills the frame.
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        contentView.layoutParams = params
        // The auth slot stays in the hierarchy but is collapsed to zero size.
        frame.bindView(hiddenSlot.view) {
            val hiddenParams = frame.createLayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            hiddenParams as FrameLayout.LayoutParams
            hiddenParams.width = 0
            hiddenParams.height = 0
            layoutParams = hiddenParams
        }
        return frame
    }
}
