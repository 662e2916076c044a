/*
 * Inflates the create-poll layout and exposes its back button, list and submit button.
 * requireViewById throws if any of these ids is missing from the layout.
 */
package com.yandex.messaging.ui.createpoll

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import javax.inject.Inject
import app.view.BaseViewHolder

internal class CreatePollUi @Inject constructor(
    private val activity: Activity,
) : BaseViewHolder(activity, R.layout.msg_b_create_poll_message) {
    val backButton: View = itemView.requireViewById(R.id.btn_back)
    val recyclerView: RecyclerView = itemView.requireViewById(R.id.recycler_view)
    val createPollButton: TextView = itemView.requireViewById(R.id.create_poll_btn)
}
