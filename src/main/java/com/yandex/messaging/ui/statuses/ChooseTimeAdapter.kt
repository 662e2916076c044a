/*
 * Shows a list of status durations, each row giving a duration label and, when the formatter
 * returns one, a validity text. Rows come from one inflated layout and are bound through bindItem,
 * which passes the row's StatusLabel and a toast callback to the holder. A tap builds a
 * ChangeStatusData from the shared chosenStatus plus that row's duration and passes it to the
 * DialogHost, which may call back to show the server error toast. chosenStatus must be set before
 * any row is tapped.
 */
package com.yandex.messaging.ui.statuses

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import app.chat.admins.ValidityTextFormatter
import app.chat.ui.DialogHost
import app.chat.ui.StatusLabel
import javax.inject.Inject
import app.statuses.ChangeStatusData
import app.statuses.CustomStatus

class ChooseTimeAdapter @Inject internal constructor(
    private val activity: Activity,
    private val dialogDelegate: DialogHost,
    private val deadlineUseCase: ValidityTextFormatter,
) :  RecyclerView.Adapter<ChooseTimeAdapter.DurationViewHolder>() {

    /**
     * This is read only inside the row click listener, so it must be assigned before a tap or the
     * lateinit access throws.
     */
    lateinit var chosenStatus: UserStatusViewData
    private var items = listOf<StatusLabel>()

    /**
     * The full refresh is skipped when the new list equals the current one, so setting the same
     * labels again causes no redraw.
     */
    fun setItems(value: List<StatusLabel>) {
        if (this.items != value) {
            this.items = value
            notifyDataSetChanged()
        }
    }
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DurationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.msg_vh_status_choose_time_item, parent, false
        )

        return DurationViewHolder(
            itemView = view,
            deadlineUseCase = deadlineUseCase,
        )
    }

    override fun onBindViewHolder(holder: DurationViewHolder, position: Int) = bindItem(holder, position)

    private fun showServerError() {
        Toast.makeText(activity, R.string.set_status_server_error_toast, Toast.LENGTH_SHORT).show()
    }

    /**
     * The item argument is the adapter position used to index items, and showServerError becomes
     * the dialog's error callback.
     */
    fun bindItem(holder: DurationViewHolder, item: Int) {
        return holder.bind(items[item], ::showServerError)
    }

    inner class DurationViewHolder(
        itemView: View,
        private val deadlineUseCase: ValidityTextFormatter
    ) : RecyclerView.ViewHolder(itemView) {
        private val durationView: TextView = itemView.findViewById<TextView>(R.id.statuses_duration_textview)!!
        private val deadlineView: TextView = itemView.findViewById<TextView>(R.id.statuses_deadline_textview)!!

        fun bind(durationViewData: StatusLabel, showErrorToast: () -> Unit) {
            val durationText = durationViewData.getText(itemView.resources)
            val formatValidity = deadlineUseCase.formatValidity(
                ValidityTextFormatter.Params(durationViewData.duration)
            )

            // A null validity hides the deadline view instead of leaving an empty line.
            deadlineView.isVisible = formatValidity != null
            deadlineView.text = formatValidity.orEmpty()

            durationView.text = durationText
            itemView.setOnClickListener {
                // Only a Custom status carries emoji and text into the request; any other status
                // sends customStatus as null.
                val data = ChangeStatusData(
                    availability = chosenStatus.availability,
                    duration = durationViewData.duration,
                    customStatus = (chosenStatus as? UserStatusViewData.Custom)?.let { data ->
                        CustomStatus(data.emoji, data.text)
                    }
                )
                dialogDelegate.showDialog(data, showErrorToast)
            }
        }
    }
}
