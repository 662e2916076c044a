/*
 * Builds the calls screen as a vertical linear layout holding one brick slot view. The view is
 * created once in init and wrapped in the BrickSlotBinder exposed as slot, so layout() places that
 * existing view rather than a new one.
 */
package com.yandex.messaging.activity.calls

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.yandex.bricks.BrickSlotBinder
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewContainer

internal class CallsScreenBrick(ctx: Context) : ActivityLayoutBuilder(ctx) {
    val slot: BrickSlotBinder

    init {
        val slotView = SlotViewFactory.createView(ContextFactory.wrap(this.ctx, 0), 0, 0)
        if (this is ViewContainer) {
            addChild(slotView)
        }
        val binder = BrickSlotBinder(slotView)
        // The slot fills its parent unless it already has layout params.
        slotView.layoutParams = slotView.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        slot = binder
    }

    override fun BrickHost2.layout(): LinearLayout {
        val layout = AnkoLinearLayout(ContextFactory.wrap(ctx, 0), 0, 0)
        if (this is ViewContainer) {
            this.addChild(layout)
        }
        layout.orientation = LinearLayout.VERTICAL
        // The lambda ignores its context and style arguments and returns the view built in init.
        // The layout is attached to the receiver only when the receiver is a ViewContainer.
        val slotView = slot.getView()
        val slotViewFactory: (Context, Int, Int) -> View = { _, _, _ -> slotView }
        layout.addChild(slotViewFactory(ContextFactory.wrap(layout.ctx, 0), 0, 0))
        return layout
    }
}
