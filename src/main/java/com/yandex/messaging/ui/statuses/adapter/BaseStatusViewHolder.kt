/*
 * Shared binding for a status row: it marks whether the row is the chosen status, fills the title
 * and optional validity text, and routes taps to the listener. Subclasses supply the three views
 * through the abstract getters and call bind first, then add their own content. A feature toggle
 * decides whether the validity text goes into its own view or is appended to the title.
 */
package com.yandex.messaging.ui.statuses.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.extension.view.setShown
import com.yandex.messaging.ui.statuses.StatusesListener
import com.yandex.messaging.ui.statuses.UserStatusViewData
import dagger.Lazy
import app.config.parsing.SuperFlagExperiment
import app.chat.admins.ValidityTextFormatter

internal abstract class BaseStatusViewHolder
constructor(
    itemView: View,
    private val getDeadlineStringUseCase: ValidityTextFormatter,
    private val actionDelegate: StatusesListener,
    private val customStatusesFeatureToggle: Lazy<SuperFlagExperiment>,
) : RecyclerView.ViewHolder(itemView) {

    abstract fun getChosenImageView(): ImageView

    abstract fun getTitleView(): TextView

    abstract fun getDeadlineView(): TextView

    open fun bind(status: UserStatusViewData, selectedStatus: UserStatusViewData?) {
        // The chosen mark needs both equality with the selection and a matching availability.
        val isChosen =
            status == selectedStatus && status.availability == selectedStatus?.availability
        getChosenImageView().setShown(isChosen)
        // With no selection the row shows only its own title and no deadline.
        if (selectedStatus != null) {
            // The validity text comes from the selected status's duration and timestamp, not from
            // this row's. It appears only on the chosen row, and a null result hides it.
            val dtstr = getDeadlineStringUseCase.formatValidity(
                ValidityTextFormatter.Params(
                    selectedStatus.duration,
                    selectedStatus.timestamp
                )
            )
            val showDeadline = dtstr != null && isChosen
            if (customStatusesFeatureToggle.get().isEnabled()) {
                getTitleView().text = status.getTitle(itemView.resources)
                getDeadlineView().text = dtstr
                getDeadlineView().setShown(showDeadline)
            } else {
                getDeadlineView().setShown(false)
                val title = status.getTitle(itemView.resources)
                getTitleView().text =
                    if (showDeadline) {
                        // For example, title T and validity text D give "T D".
                        buildString {
                            append(title)
                            append(" ")
                            append(dtstr)
                        }
                    } else {
                        title
                    }
            }
        } else {
            getTitleView().text = status.getTitle(itemView.resources)
            getDeadlineView().setShown(false)
        }

        // The listener is replaced on every bind, so a recycled row reports the status it
        // currently shows.
        itemView.setOnClickListener {
            actionDelegate.onUpdateStatuses(status)
        }
    }
}
