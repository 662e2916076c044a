/*
 * Bottom-sheet dialog listing all reasons. Taps toggle a private copy of the selection, and only
 * Done sends a copy of it to the callback and dismisses. Closing the sheet any other way leaves
 * the caller's selection untouched.
 */
package app.ui.callfeedback

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.feedback.CallFeedbackReason

class ReasonsPickerDialog(
    context: Context,
    allReasons: List<CallFeedbackReason>,
    selectedReasons: Set<CallFeedbackReason>,
    onReasonsPickedListener: (Set<CallFeedbackReason>) -> Unit
) : BottomSheetDialog(context, R.style.Messaging_Theme_BottomSheetDialog) {

    /**
     * Toggles change only this copy and never touch the caller's set.
     */
    private val selectedReasons = selectedReasons.toMutableSet()

    init {
        setContentView(R.layout.msg_d_call_feedback_reasons)

        val reasonsList = findViewById<RecyclerView>(R.id.all_reasons_list)!!
        // The adapter shares this mutable set, so rows bound later show the current toggles.
        val adapter = ReasonsAdapter(context, allReasons, this.selectedReasons) { reason ->
            if (this.selectedReasons.contains(reason)) {
                this.selectedReasons.remove(reason)
            } else {
                this.selectedReasons.add(reason)
            }
        }
        reasonsList.adapter = adapter

        val doneButton = findViewById<View>(R.id.done)!!
        doneButton.setOnClickListener {
            // An immutable copy is sent, so later toggles cannot change what the caller received.
            onReasonsPickedListener(this.selectedReasons.toSet())
            dismiss()
        }
    }
}
