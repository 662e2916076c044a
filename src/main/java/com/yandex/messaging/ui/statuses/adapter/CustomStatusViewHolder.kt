/*
 * Row for a custom status. The base class handles the chosen mark, the title and the validity
 * text. This holder then adds the emoji and, for the Dnd availability, a tinted circular
 * background behind it.
 */
package com.yandex.messaging.ui.statuses.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.yandex.messaging.R
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.ui.statuses.StatusesListener
import com.yandex.messaging.ui.statuses.UserStatusViewData
import dagger.Lazy
import app.config.parsing.SuperFlagExperiment
import app.ui.util.ViewInflater
import javax.inject.Inject
import javax.inject.Named
import app.platform2.resolveInt
import app.chat.admins.ValidityTextFormatter
import app.view.ViewUtils

internal class CustomStatusViewHolder
@Inject constructor(
    private val activity: Activity,
    @Named("view_holder_container_view") container: ViewGroup,
    getDeadlineStringUseCase: ValidityTextFormatter,
    actionDelegate: StatusesListener,
    customStatusesFeatureToggle: Lazy<SuperFlagExperiment>,
) : BaseStatusViewHolder(
    ViewInflater.inflate(container, R.layout.msg_vh_status_custom_item),
    getDeadlineStringUseCase,
    actionDelegate,
    customStatusesFeatureToggle
) {
    // All four lookups use !!, so a layout missing any of these ids fails when the holder is
    // built.
    private val emojiView: TextView = itemView.findViewById<TextView>(R.id.custom_status_emoji)!!
    private val chosenImage: ImageView = itemView.findViewById<ImageView>(R.id.custom_status_is_chosen)!!
    private val title: TextView = itemView.findViewById<TextView>(R.id.custom_status_title)!!
    private val deadline: TextView = itemView.findViewById<TextView>(R.id.custom_status_deadline)!!

    override fun getChosenImageView(): ImageView = chosenImage

    override fun getTitleView(): TextView = title

    override fun getDeadlineView(): TextView = deadline

    override fun bind(status: UserStatusViewData, selectedStatus: UserStatusViewData?) {
        super.bind(status, selectedStatus)
        // The cast throws if any other variant is bound here. The adapter's view type routes only
        // Custom statuses to this holder.
        status as UserStatusViewData.Custom
        emojiView.text = status.emoji
        // The background is set or cleared on every bind because a recycled row may have shown a
        // Dnd status before.
        if (status.availability == StatusAvailability.Dnd) {
            ViewUtils.setBackgroundRes(emojiView, R.drawable.msg_bg_circle_emoji)
            // The tint is resolved from the status's theme attribute through the activity.
            emojiView.background.setTint(activity.resolveInt(status.backgroundAttr))
        } else {
            emojiView.background = null
        }
    }
}
