package com.yandex.messaging.internal.view.timeline.poll

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.view.BaseViewHolder
import com.yandex.messaging.R
import com.yandex.messaging.views.AvatarStackView
import javax.inject.Inject

/**
 * Holder for the recent voters layout; fields are looked up once at construction.
 */
internal class PollRecentVotersView @Inject constructor(
    activity: Activity
) : BaseViewHolder(activity, R.layout.msg_b_poll_recent_voters) {

    val votersAvatars: AvatarStackView = containerView.findViewById(R.id.voters_portraits)
    val anonymousLabel: TextView = containerView.findViewById(R.id.is_anonymous_label)
    val separator: View = containerView.findViewById(R.id.separator)
    val votersCountView: TextView = containerView.findViewById(R.id.voters_count)
}
