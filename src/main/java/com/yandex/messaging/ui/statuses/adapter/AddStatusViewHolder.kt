/*
 * Provides the list row that starts adding a status: tapping its label calls the listener's
 * onAddStatus with null.
 */
package com.yandex.messaging.ui.statuses.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import com.yandex.messaging.ui.statuses.StatusesListener
import app.ui.util.ViewInflater
import javax.inject.Inject
import javax.inject.Named

class AddStatusViewHolder
@Inject constructor(
    @Named("view_holder_container_view") container: ViewGroup,
    choosePersonalStatusDialogDelegate: StatusesListener
) : RecyclerView.ViewHolder(ViewInflater.inflate(container, R.layout.msg_vh_add_status)) {

    init {
        // The !! makes construction fail at once if the layout lacks add_status_label. Only the
        // label reacts to taps, not the whole row.
        itemView.findViewById<View>(R.id.add_status_label)!!.setOnClickListener {
            choosePersonalStatusDialogDelegate.onAddStatus(null)
        }
    }
}
