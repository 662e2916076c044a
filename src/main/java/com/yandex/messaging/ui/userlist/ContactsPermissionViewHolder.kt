/*
 * Shows a list row that asks for contacts access, filled from a PermissionState bound as the
 * brick's data. onCreate picks the title, body and button strings by that state and wires the
 * button to the callback given at construction, which decides what a click does.
 */
package com.yandex.messaging.ui.userlist

import android.view.View
import android.widget.TextView
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.R
import com.yandex.messaging.contacts.PermissionState

class ContactsPermissionViewHolder(
    itemView: View,
    private val onRequestContactsClick: () -> Unit,
) : ViewHolderBrick(itemView) {
    private val titleView = itemView.findViewById<TextView>(R.id.show_contacts_title)!!
    private val textView = itemView.findViewById<TextView>(R.id.show_contacts_text)!!
    private val buttonView = itemView.findViewById<TextView>(R.id.show_contacts_button)!!

    /**
     * Two rows count as the same item only when their keys are equal by equals.
     */
    override fun isSameData(prevKey: Any, newKey: Any): Boolean {
        return prevKey == newKey
    }

    override fun onCreate() {
        super.onCreate()
        // The bound data must be a PermissionState; any other type makes this cast throw.
        val state: PermissionState = data as PermissionState
        // A granted state hides the whole row with GONE, so it takes no space; the texts below are
        // still set.
        itemView.visibility = if (state == PermissionState.GRANTED) View.GONE else View.VISIBLE
        titleView.setText(
            if (state == PermissionState.NEVER_ASK) {
                R.string.ask_contacts_permissions_title
            } else {
                R.string.ask_contacts_permissions_title_not_granted
            },
        )
        textView.setText(
            if (state == PermissionState.NEVER_ASK) {
                R.string.ask_contacts_permissions_from_settings
            } else {
                R.string.ask_contacts_permissions
            },
        )
        buttonView.setText(
            if (state == PermissionState.NEVER_ASK) {
                R.string.ask_contacts_from_settings_button
            } else {
                R.string.ask_contacts_button
            },
        )
        // The listener is set in every state and only forwards the click.
        buttonView.setOnClickListener {
            onRequestContactsClick()
        }
    }
}
