/*
 * Inflates the call indication layout and looks up the name text, status text and hang-up button
 * by id, so CallIndicationBrick can bind them alongside the inherited root view.
 */
package calls.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.view.BaseViewHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.messaging.R
import javax.inject.Inject

class CallIndicationUi @Inject constructor(
    activity: Activity,
) : BaseViewHolder(activity, R.layout.msg_b_call_indication) {

    val personName: TextView = itemView.findViewById<View>(R.id.call_indication_person_name) as TextView
    val statusText: TextView = itemView.findViewById<View>(R.id.call_indication_status_text) as TextView
    val hangupButton: FloatingActionButton = itemView.findViewById<View>(R.id.call_indication_hangup_button) as FloatingActionButton
}
