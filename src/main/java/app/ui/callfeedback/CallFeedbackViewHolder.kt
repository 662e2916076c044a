/*
 * Shows one call feedback reason in a list row and marks that row selected or not.
 */
package app.ui.callfeedback

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.feedback.CallFeedbackReason

internal class CallFeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The !! throws during construction if the row layout lacks this view.
     */
    private val descriptionView: TextView = itemView.findViewById(R.id.call_feedback_description)!!

    fun bind(reason: CallFeedbackReason, selected: Boolean) {
        descriptionView.text = reason.description
        // Selection is set on every bind, so a recycled row shows the passed value rather than its
        // previous one.
        itemView.isSelected = selected
    }
}
