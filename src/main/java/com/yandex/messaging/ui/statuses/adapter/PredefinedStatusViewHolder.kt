/*
 * Row for a predefined status. The layout is picked at construction from the feature toggle, and
 * bind adds the status icon and an optional description on top of the base binding.
 */
package com.yandex.messaging.ui.statuses.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.yandex.messaging.R
import com.yandex.messaging.ui.statuses.StatusesListener
import com.yandex.messaging.ui.statuses.UserStatusViewData
import dagger.Lazy
import app.config.parsing.SuperFlagExperiment
import app.ui.util.ViewInflater
import javax.inject.Inject
import javax.inject.Named
import app.chat.admins.ValidityTextFormatter
import app.view.ViewUtils

/**
 * The toggle is read once, when the holder is created, so holders already built keep their layout
 * if the flag changes later.
 */
internal class PredefinedStatusViewHolder
@Inject constructor(
    @Named("view_holder_container_view") container: ViewGroup,
    getDeadlineStringUseCase: ValidityTextFormatter,
    actionDelegate: StatusesListener,
    customStatusesFeatureToggle: Lazy<SuperFlagExperiment>,
) : BaseStatusViewHolder(
    ViewInflater.inflate(container,
        if (customStatusesFeatureToggle.get().isEnabled()) {
            R.layout.msg_vh_status_predefined_item
        } else {
            R.layout.msg_vh_status_predefined_item_legacy
        }
    ),
    getDeadlineStringUseCase,
    actionDelegate,
    customStatusesFeatureToggle
) {

    private val chosenImage: ImageView = itemView.findViewById<ImageView>(R.id.statuses_is_chosen_image_view)!!
    private val title: TextView = itemView.findViewById<TextView>(R.id.statuses_title_text_view)!!
    // These required lookups use !!, so both layouts must contain every id here, including
    // custom_status_deadline.
    private val deadline: TextView = itemView.findViewById<TextView>(R.id.custom_status_deadline)!!
    private val indicator: ImageView = itemView.findViewById<ImageView>(R.id.statuses_indicator_image_view)!!
    // Only present in some layouts
    private val description: TextView? = itemView.findViewById(R.id.statuses_description_text_view)

    override fun getChosenImageView(): ImageView = chosenImage

    override fun getTitleView(): TextView = title

    override fun getDeadlineView(): TextView = deadline

    override fun bind(status: UserStatusViewData, selectedStatus: UserStatusViewData?) {
        super.bind(status, selectedStatus)
        // Throws if a non-titled status is bound. The adapter's view type sends only
        // TitledStatusViewData here.
        status as UserStatusViewData.TitledStatusViewData
        // The description is set only when the inflated layout contains that view.
        description?.let { ViewUtils.setTextRes(it, status.descriptionRes) }
        indicator.setImageResource(status.iconRes)
    }
}
