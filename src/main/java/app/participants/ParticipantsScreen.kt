/*
 * Builds the participants screen for an activity as a vertical linear layout that stacks the
 * back-button toolbar, a header slot and a content slot. Both slot binders are created in the
 * constructor and exposed as properties. layout() later takes each binder's view and places it
 * under the toolbar. The toolbar title depends on whether the arguments carry a namespace.
 */
package app.participants

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import com.yandex.messaging.R
import com.yandex.messaging.ui.toolbar.BackButtonToolbar
import javax.inject.Inject
import app.view.ActivityLayoutBuilder
import app.view.ContextFactory
import app.view.BrickHost2
import app.view.ViewContainer
import app.view.ViewUtils

class ParticipantsScreen @Inject constructor(
    activity: Activity,
    private val toolbarUi: BackButtonToolbar,
    private val arguments: ParticipantsArguments
) : ActivityLayoutBuilder(activity) {
    /**
     * Assigned once in init, before layout() runs, because layout() reads its view through
     * getView().
     */
    val headerSlot: BrickSlotBinder
    val contentSlot: BrickSlotBinder

    init {
        // If the screen itself collects child views, the slot views are handed to it right away.
        val self: Any = this

        val headerView = BrickSlotView(ContextFactory.wrap(ctx, 0))
        if (self is ViewContainer) {
            self.addChild(headerView)
        }
        headerSlot = BrickSlotBinder(headerView)
        // The header starts GONE, so it takes no space in the column until its visibility changes.
        headerView.visibility = View.GONE

        val contentView = BrickSlotView(ContextFactory.wrap(ctx, 0))
        if (self is ViewContainer) {
            self.addChild(contentView)
        }
        contentSlot = BrickSlotBinder(contentView)
    }

    override fun BrickHost2.layout(): LinearLayout {
        val layout = AnkoLinearLayout(ContextFactory.wrap(this.ctx, 0), 0, 0)
        // This check is on the BrickHost2 receiver, not the screen, so the root layout goes to the
        // calling host when that host collects children.
        if (this is ViewContainer) {
            addChild(layout)
        }
        layout.orientation = LinearLayout.VERTICAL

        layout.addChild(toolbarUi.root)
        ViewUtils.setTextResource(
            toolbarUi.titleView,
            if (arguments.hasNamespace) {
                R.string.channel_participants_screen_title
            } else {
                R.string.chat_info_participants
            }
        )

        val headerView = headerSlot.getView()
        layout.addChild(headerView)
        // The WRAP_CONTENT defaults are cast to LinearLayout params and then overridden, so the
        // header spans the full width and wraps its height.
        headerView.layoutParams = (layout.createLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ) as LinearLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }

        val contentView = contentSlot.getView()
        layout.addChild(contentView)
        contentView.layoutParams = (layout.createLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ) as LinearLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // MATCH_PARENT height lets the content fill the height left below the toolbar and
            // header.
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }

        return layout
    }
}
