/*
 * Inflates the msg_b_chat_list layout and exposes its create-chat button, view pager and toolbar,
 * call and meeting indication slots as fields. The constructor tints the button from theme
 * attributes of the activity and turns off overscroll on the pager.
 */
package chatlist

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import javax.inject.Inject
import app.platform2.resolveInt
import app.utils.disableOverScroll
import app.view.BaseViewHolder

class ChatListView @Inject constructor(
    activity: Activity
) : BaseViewHolder(activity, R.layout.msg_b_chat_list) {
    /**
     * Each cast throws at construction if its id is missing or has another view type.
     */
    val createChatFab: FloatingActionButton = itemView.findViewById<View>(R.id.fab_create_chat) as FloatingActionButton
    val viewPager: ViewPager2 = itemView.findViewById<View>(R.id.chat_list_view_pager) as ViewPager2
    val toolbarSlot: BrickSlotView = itemView.findViewById<View>(R.id.chat_list_toolbar) as BrickSlotView
    val callIndicationSlot: BrickSlotView = itemView.findViewById<View>(R.id.chat_list_call_indication_slot) as BrickSlotView
    val meetingIndicationSlot: BrickSlotView = itemView.findViewById<View>(R.id.chat_list_meeting_indication_slot) as BrickSlotView

    init {
        // Attributes are resolved against the activity's theme, so the tints follow that theme.
        createChatFab.imageTintList =
            ColorStateList.valueOf(activity.resolveInt(R.attr.messagingCommonAccentFgColor))

        // The background takes the create-chat color attribute, separate from the icon's accent
        // color.
        createChatFab.backgroundTintList =
            ColorStateList.valueOf(activity.resolveInt(R.attr.messagingChatListCreateChatColor))

        viewPager.disableOverScroll()
    }
}
