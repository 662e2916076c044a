package chatlist

import android.app.Activity
import android.content.res.ColorStateList
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import javax.inject.Inject
import pager.disableOverScroll
import themes.resolveInt
import app.view.BaseViewHolder

/**
 * Inflates the chat list layout and exposes its pager, floating button and brick slots.
 */
class ChatListView @Inject constructor(
    activity: Activity
) : BaseViewHolder(activity, R.layout.msg_b_chat_list) {
    val createChatFab: FloatingActionButton = viewFinder.find(R.id.fab_create_chat)
    val viewPager: ViewPager2 = viewFinder.find(R.id.chat_list_view_pager)
    val toolbarSlot: BrickSlotView = viewFinder.find(R.id.chat_list_toolbar)
    val callIndicationSlot: BrickSlotView = viewFinder.find(R.id.chat_list_call_indication_slot)
    val meetingIndicationSlot: BrickSlotView = viewFinder.find(R.id.chat_list_meeting_indication_slot)

    /**
     * Both tints on the floating button are resolved from theme attributes, so the button follows
     * the active theme.
     */
    init {
        createChatFab.imageTintList =
            ColorStateList.valueOf(activity.resolveInt(R.attr.messagingCommonAccentFgColor))

        createChatFab.backgroundTintList =
            ColorStateList.valueOf(activity.resolveInt(R.attr.messagingChatListCreateChatColor))

        // Removes the pager's over-scroll effect.
        viewPager.disableOverScroll()
    }
}
