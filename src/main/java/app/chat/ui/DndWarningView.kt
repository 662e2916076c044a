/*
 * Shows or hides a do-not-disturb warning row in a chat: hide collapses the whole root, while show
 * makes it visible and fills its text and icon from the warning data.
 */
package app.chat.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.statuses.DndWarningSource
import app.view.BaseViewHolder
import com.yandex.messaging.R
import javax.inject.Inject

class DndWarningView @Inject constructor(
    activity: Activity,
) : BaseViewHolder(activity, R.layout.msg_b_chat_dnd_warning) {

    /**
     * Each lookup uses !!, so inflating a layout without these ids fails at construction.
     */
    val container: View = itemView.findViewById<View>(R.id.dnd_warning_container)!!
    private val text: TextView = itemView.findViewById<TextView>(R.id.dnd_warning_text)!!
    private val icon: ImageView = itemView.findViewById<ImageView>(R.id.dnd_warning_icon)!!

    fun hide() {
        root.visibility = View.GONE
    }

    fun show(warning: DndWarningSource.DndWarningViewData) {
        root.visibility = View.VISIBLE
        text.text = root.resources.getString(R.string.dnd_status_warning_v2, warning.displayName)
        icon.setImageResource(warning.statusIcon)
    }
}
