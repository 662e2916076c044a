/*
 * Builds a frame layout that hosts one brick slot view. The constructor creates that slot view and
 * its binder once. Each layout call then wraps the same view, read back from the binder, in a new
 * frame layout.
 */
package app.poll

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewContainer
import com.yandex.messaging.ui.chatlist.toolbar.BrickSlotViewFactory
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoFrameLayout

internal class BrickSlotContainer : ActivityLayoutBuilder {

	/**
	 * Binder over the slot view made in the constructor; layout() gets its view back through
	 * getView().
	 */
	val brick : BrickSlotBinder

	constructor(ctx: Context) : super(ctx) {
		val createSlotView: (Context, Int, Int) -> BrickSlotView = BrickSlotViewFactory::createView
		val slotView = createSlotView(ContextFactory.wrap(this.ctx, 0), 0, 0)
		// The builder attaches the view itself only when it also acts as a container
		val self: Any = this
		if (self is ViewContainer) {
			self.addChild(slotView)
		}
		val binder = BrickSlotBinder(slotView)
		// Keeps any params the view already has; only a view without params gets MATCH_PARENT in
		// both directions.
		slotView.layoutParams = slotView.layoutParams
			?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		brick = binder
	}

	/**
	 * Each call makes a fresh frame layout and attaches it to the host only when the host is a
	 * ViewContainer.
	 */
	override fun BrickHost2.layout(): FrameLayout {
		val layout = AnkoFrameLayout(ContextFactory.wrap(this.ctx, 0), 0, 0)
		if (this is ViewContainer) {
			this.addChild(layout)
		}
		val slotView = brick.getView()
		// The lambda ignores its arguments and returns the one existing view, so no new slot view
		// is created here.
		val slotFactory = { _: Context, _: Int, _: Int -> slotView }
		layout.addChild(slotFactory(ContextFactory.wrap(layout.ctx, 0), 0, 0))
		return layout
	}

}
