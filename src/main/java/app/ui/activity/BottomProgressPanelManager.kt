/*
 * Builds an activity layout with a back-button toolbar titled "Debug Panel" above one brick slot.
 * The slot view is created once during construction, through ViewCreatorFunction with both style
 * arguments zero. It is given the messenger_debug_panel id when that id is set and is wrapped in a
 * BrickSlotBinder exposed as slot. layout() then stacks the toolbar root and that same slot view
 * in a new vertical LinearLayout.
 */
package app.ui.activity

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import app.view.ActivityLayoutBuilder
import app.view.ContextFactory
import app.view.BrickHost2
import app.view.ViewContainer
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import com.yandex.messaging.AppResources
import com.yandex.messaging.ui.toolbar.BackButtonToolbar
import javax.inject.Inject

class BottomProgressPanelManager @Inject constructor(
    activity: Activity,
    private val toolbarUi: BackButtonToolbar,
) : ActivityLayoutBuilder(activity) {

    val slot: BrickSlotBinder = run {
        val slotId = AppResources.ViewIds.messenger_debug_panel
        val view = ViewCreatorFunction.createBrickSlotView(ContextFactory.wrap(ctx, 0), 0, 0)
        // View.NO_ID means no id is defined, so in that case the view keeps its default id.
        if (slotId != View.NO_ID) {
            view.id = slotId
        }
        // a builder that is itself a container takes the new view as a child
        if ((this as Any) is ViewContainer) {
            (this as ViewContainer).addChild(view)
        }
        BrickSlotBinder(view as BrickSlotView)
    }

    init {
        toolbarUi.apply {
            titleView.text = "Debug Panel"
        }
    }

    override fun BrickHost2.layout(): LinearLayout {
        val layout = AnkoLinearLayout(ContextFactory.wrap(this.ctx, 0), 0, 0)
        if (this is ViewContainer) {
            addChild(layout)
        }
        layout.orientation = LinearLayout.VERTICAL

        layout.addChild(toolbarUi.root)

        layout.addChild(slot.getView())
        return layout
    }
}
