package calls.ui

import android.app.Activity
import android.widget.TextView
import app.view.BaseViewHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.messaging.R
import javax.inject.Inject

/**
 * Holds the views of the call indication layout; every id must exist in msg_b_call_indication or
 * lookup fails at construction.
 */
class CallIndicationUi @Inject constructor(
    activity: Activity,
) : BaseViewHolder(activity, R.layout.msg_b_call_indication) {

    val personName: TextView = itemView.findViewById(R.id.call_indication_person_name)
    val statusText: TextView = itemView.findViewById(R.id.call_indication_status_text)
    val hangupButton: FloatingActionButton = itemView.findViewById(R.id.call_indication_hangup_button)
}
