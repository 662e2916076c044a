/*
 * Builds the edit-chat layout, a vertical LinearLayout with the toolbar brick's root on top and a
 * brick slot below it. The init block creates the slot view, gives it a fresh id, and gives it
 * full-size layout params if it has none. It then wraps the view in contentSlot and sets a default
 * chat title, and createContent adds both views to the layout.
 */
package messaging.chat.edit

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ids.ViewIdProvider
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewContainer
import app.view.createView
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import com.yandex.messaging.R
import com.yandex.messaging.ui.toolbar.ToolbarActionsBrick
import javax.inject.Inject

internal class EditChatUi @Inject constructor(
    activity: Activity,
    val toolbarUi: ToolbarActionsBrick,
) : ActivityLayoutBuilder(activity) {

    val contentSlot: BrickSlotBinder

    init {
        // Slot view that hosts the edit chat content brick, filling the parent by default
        val slotId = ViewIdProvider.nextId()
        val slotFactory: (Context, Int, Int) -> BrickSlotView = ::createView
        val slotView = slotFactory(ContextFactory.wrap(ctx, 0), 0, 0)
        // When the provider returns -1 the view keeps its own id.
        if (slotId != -1) {
            slotView.id = slotId
        }
        (this as Any as? ViewContainer)?.addToContainer(slotView)
        val slot = BrickSlotBinder(slotView)
        slotView.layoutParams = slotView.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        contentSlot = slot

        // Default title only, since EditChatBrick2.onStart replaces it with the chat or channel
        // title.
        toolbarUi.titleText.setText(R.string.messaging_edit_chat_title)
    }

    override fun BrickHost2.createContent(): LinearLayout {
        val layout = AnkoLinearLayout(ContextFactory.wrap(this.ctx, 0), 0, 0)
        if (this is ViewContainer) {
            this.addToContainer(layout)
        }
        layout.orientation = LinearLayout.VERTICAL

        // Toolbar on top, content slot below
        val toolbarFactory: (Context, Int, Int) -> View = { _, _, _ -> toolbarUi.root }
        layout.addToContainer(toolbarFactory(ContextFactory.wrap(layout.ctx, 0), 0, 0))
        // The same slot view built in init, so whatever brick is shown through contentSlot appears
        // below the toolbar.
        val slotView = contentSlot.wrapped
        val slotFactory: (Context, Int, Int) -> View = { _, _, _ -> slotView }
        layout.addToContainer(slotFactory(ContextFactory.wrap(layout.ctx, 0), 0, 0))
        return layout
    }

}
