/*
 * RecyclerView adapter for the picker dialog's list of every reason. Each row is bound with its
 * selected state from selectedReasons, and each tap is reported through the listener so the dialog
 * can toggle its own set.
 */
package app.ui.callfeedback

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.feedback.CallFeedbackReason

internal class ReasonsAdapter(
    private val context: Context,
    private val allReasons: List<CallFeedbackReason>,
    private val selectedReasons: Set<CallFeedbackReason>,
    private val listener: (CallFeedbackReason) -> Unit
) : RecyclerView.Adapter<CallFeedbackViewHolder>() {

    override fun getItemCount(): Int {
        return allReasons.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallFeedbackViewHolder {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.msg_vh_call_feedback_reason, parent, false)
        val holder = CallFeedbackViewHolder(root)
        // The listener is set once per holder and reads adapterPosition at tap time, so a recycled
        // row reports the reason it currently shows.
        root.setOnClickListener {
            it.isSelected = !it.isSelected
            listener(allReasons[holder.adapterPosition])
        }
        return holder
    }

    override fun onBindViewHolder(holder: CallFeedbackViewHolder, position: Int) {
        val reason = allReasons[position]
        // selectedReasons is the dialog's live set, so rows rebound after scrolling reflect
        // earlier taps.
        holder.bind(reason, selectedReasons.contains(reason))
    }
}
