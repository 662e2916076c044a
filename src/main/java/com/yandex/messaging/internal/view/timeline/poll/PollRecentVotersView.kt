/*
 * Inflates the recent-voters layout through BaseViewHolder and looks up its four child views once,
 * at construction. Each view is cast to the type PollRecentVotersBrick drives: the avatar stack,
 * the anonymity label, the separator and the count text.
 */
package com.yandex.messaging.internal.view.timeline.poll

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.view.BaseViewHolder
import com.yandex.messaging.R
import com.yandex.messaging.views.AvatarStackView
import javax.inject.Inject

internal class PollRecentVotersView @Inject constructor(
    activity: Activity
) : BaseViewHolder(activity, R.layout.msg_b_poll_recent_voters) {

    val votersAvatars: AvatarStackView = itemView.findViewById<View>(R.id.voters_portraits) as AvatarStackView
    val anonymousLabel: TextView = itemView.findViewById<View>(R.id.is_anonymous_label) as TextView
    val separator: View = itemView.findViewById<View>(R.id.separator) as View
    val votersCountView: TextView = itemView.findViewById<View>(R.id.voters_count) as TextView
}
