/*
 * Inflates the chat header layout and looks up its name, description, avatar, participant count,
 * online status and two badge views once, at construction, exposing them for callers to fill.
 */
package chatinfo

import android.app.Activity
import android.widget.TextView
import app.view.BaseViewHolder
import com.yandex.messaging.R
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.ui.badges.MarkedBadgeImageView
import javax.inject.Inject

class ChatHeaderBrick @Inject constructor(
    activity: Activity,
) : BaseViewHolder(activity, R.layout.msg_b_chat_header_brick) {
    val chatNameView: TextView = itemView.find(R.id.chat_name)
    val descriptionView: TextView = itemView.find(R.id.chat_description)
    val avatarView: AvatarImageView = itemView.find(R.id.chat_avatar)
    val participantCountView: TextView = itemView.find(R.id.chat_participant_count)
    val onlineStatusView: TextView = itemView.find(R.id.chat_online_status)
    val badgeView: MarkedBadgeImageView = itemView.find(R.id.chat_badge)
    val secondBadgeView: MarkedBadgeImageView = itemView.find(R.id.chat_badge2)
}
