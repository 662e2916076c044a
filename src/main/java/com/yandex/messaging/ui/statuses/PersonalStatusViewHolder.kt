/*
 * Binds one status to a single block inflated from msg_b_personal_status, showing either an icon
 * or an emoji next to a title depending on the status variant. updateStatus sets both the content
 * and whether the block is shown, enabled and clickable. setTitleMaxWidth only limits the title
 * width and can be called independently of updateStatus.
 */
package com.yandex.messaging.ui.statuses

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.setShown
import javax.inject.Inject
import app.platform2.resolveInt
import app.view.BaseViewHolder

class PersonalStatusViewHolder
@Inject constructor(
    private val activity: Activity
) : BaseViewHolder(activity, R.layout.msg_b_personal_status) {

    private val statusImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.personal_status_image)
    private val emojiView = ViewCompat.requireViewById<TextView>(itemView, R.id.personal_status_emoji)
    private val titleView = ViewCompat.requireViewById<TextView>(itemView, R.id.personal_status_title)

    // Each branch sets visibility, enabled and clickable from the same flag, and tints the
    // background only when available. A hidden block therefore keeps the tint from its last
    // visible state.
    fun updateStatus(statusViewData: UserStatusViewData, isAvailable: Boolean) {
        if (statusViewData is UserStatusViewData.TitledStatusViewData) {
            root.setShown(isAvailable)
            root.isEnabled = isAvailable
            root.isClickable = isAvailable
            if (isAvailable) {
                // The colour is resolved from the status's theme attribute against the activity,
                // so it follows the current theme.
                root.background.setTint(activity.resolveInt(statusViewData.backgroundAttr))
            }
            // Exactly one of the emoji and image views is shown. Hiding the other one matters
            // because the same block can be updated from one variant to the other.
            emojiView.setShown(false)
            statusImageView.setShown(true)
            statusImageView.setImageResource(statusViewData.iconRes)
            titleView.text = statusViewData.getTitle(root.resources)
        } else if (statusViewData is UserStatusViewData.Custom) {
            root.setShown(isAvailable)
            root.isEnabled = isAvailable
            root.isClickable = isAvailable
            if (isAvailable) {
                root.background.setTint(activity.resolveInt(statusViewData.backgroundAttr))
            }
            statusImageView.setShown(false)
            emojiView.setShown(true)
            emojiView.text = statusViewData.emoji
            titleView.text = statusViewData.getTitle(root.resources)
        }
    }

    fun setTitleMaxWidth(maxWidth: Int) {
        titleView.maxWidth = maxWidth
    }
}
