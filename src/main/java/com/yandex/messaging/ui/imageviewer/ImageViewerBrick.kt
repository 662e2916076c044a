/*
 * Lays out the image viewer screen as a vertical LinearLayout holding one brick slot. The slot
 * view is created and bound once during construction, and layout() later places that same view
 * into the layout.
 */
package com.yandex.messaging.ui.imageviewer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewContainer

internal class ImageViewerBrick(ctx: Context) : ActivityLayoutBuilder(ctx) {

    /**
     * Binder over the unstyled BrickSlotView made in init; layout() reads its view back through
     * getView().
     */
    val slot: BrickSlotBinder

    init {
        val view: View = CreateSlotViewFunction.createView(ContextFactory.wrap(this.ctx, 0), 0, 0)
        ((this as Any) as? ViewContainer)?.addChild(view)
        val slotView = view as BrickSlotView
        val binder = BrickSlotBinder(slotView)
        // Keeps any layout params already set, and only when there are none makes the slot fill
        // its parent in both directions.
        slotView.layoutParams = slotView.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        slot = binder
    }

    override fun BrickHost2.layout(): LinearLayout {
        val layout = AnkoLinearLayout(ContextFactory.wrap(this.ctx, 0), 0, 0)
        (this as? ViewContainer)?.addChild(layout)
        layout.orientation = LinearLayout.VERTICAL
        val slotView = slot.getView()
        // Places the already created slot view into the vertical layout.
        val slotFactory: (Context, Int, Int) -> View = { _, _, _ -> slotView }
        layout.addChild(slotFactory(ContextFactory.wrap(layout.ctx, 0), 0, 0))
        return layout
    }
}
