/*
 * Builds the chat info screen: a vertical column with the back-button toolbar on top and an
 * inflated content layout below it. The content layout is inflated once, when the object is
 * constructed. Each brick slot, button and view is then looked up in it by id and exposed as a
 * public property, so callers can bind bricks into the slots. The layout() method only arranges
 * the toolbar and the content; it does not inflate anything again.
 */
package chatinfo

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewContainer
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import com.yandex.messaging.R
import com.yandex.messaging.ui.toolbar.BackButtonToolbar
import javax.inject.Inject

class ChatInfoScreen2 @Inject constructor(
    activity: Activity,
    private val toolbarUi: BackButtonToolbar
) : ActivityLayoutBuilder(activity) {

    /**
     * This property must stay declared above the slot properties, because Kotlin runs property
     * initializers in declaration order and every lookup below reads contents.
     */
    private val contents: LinearLayout = run {
        val inflater = ContextFactory.wrap(ctx, 0)
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a null root, the inflater does not apply the layout_ attributes of the XML root, so
        // the layout params are set later in layout().
        val view = inflater.inflate(R.layout.msg_b_chat_info_brick, null, false)
        // Attaches the inflated view when this builder is itself a container.
        val builder: Any = this@ChatInfoScreen2
        if (builder is ViewContainer) {
            builder.addChild(view)
        }
        // The root of msg_b_chat_info_brick must be a LinearLayout, or this cast throws
        // ClassCastException during construction.
        view as LinearLayout
    }

    val title = toolbarUi.titleView
    /**
     * Each binder wraps a BrickSlotView found by id, so a missing id in the layout fails here at
     * construction.
     */
    val headerSlot = BrickSlotBinder(contents.find<BrickSlotView>(R.id.chat_info_header_slot))
    val editSlot = BrickSlotBinder(contents.find<BrickSlotView>(R.id.chat_info_edit_slot))
    val notificationsSlot = BrickSlotBinder(contents.find<BrickSlotView>(R.id.chat_info_notifications_slot))
    val findInHistoryButton: TextView = contents.find(R.id.chat_info_find_in_history_button)
    val mediaBrowser: View = contents.find(R.id.media_browser)
    val inviteLinkSlot = BrickSlotBinder(contents.find<BrickSlotView>(R.id.chat_info_invite_link_slot))
    val participantsButtonSlot =
        BrickSlotBinder(contents.find<BrickSlotView>(R.id.chat_info_participants_button_slot))
    val organizationsListSlot =
        BrickSlotBinder(contents.find<BrickSlotView>(R.id.chat_info_organizations_list_slot))
    val starredListSlot = BrickSlotBinder(contents.find<BrickSlotView>(R.id.chat_info_starred_list_slot))
    val updateOrganizationSlot =
        BrickSlotBinder(contents.find<BrickSlotView>(R.id.chat_info_update_organization_slot))
    val reportSlot = BrickSlotBinder(contents.find<BrickSlotView>(R.id.chat_info_report_slot))
    val exitSlot = BrickSlotBinder(contents.find<BrickSlotView>(R.id.chat_info_exit_slot))
    val additionalSlot = BrickSlotBinder(contents.find<BrickSlotView>(R.id.chat_info_additional_slot))

    /**
     * The toolbar is added before the content, so it sits at the top of the vertical column.
     */
    override fun BrickHost2.layout(): LinearLayout {
        val layout = AnkoLinearLayout(ContextFactory.wrap(this.ctx, 0), 0, 0)
        if (this is ViewContainer) {
            this.addChild(layout)
        }
        layout.orientation = LinearLayout.VERTICAL
        layout.addChild(toolbarUi.root)
        layout.addChild(contents)
        // The params are created as WRAP_CONTENT and cast so their width and height can be set,
        // then both are changed to MATCH_PARENT before being assigned to contents.
        with(layout) { contents.applyInit {
            val contentsParams = layout.createLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ) as LinearLayout.LayoutParams
            contentsParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            contentsParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = contentsParams
        } }
        return layout
    }
}
