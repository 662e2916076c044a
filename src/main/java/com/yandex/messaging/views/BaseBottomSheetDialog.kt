package com.yandex.messaging.views

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet dialog showing a title above a list given by [contentAdapter]; [showDialog] shows it,
 * [dismissDialog] closes it, and [onDismissed] is called whenever it closes. Written from its caller
 * (messenger.profile.ui.OrganizationsDialog).
 */
open class BaseBottomSheetDialog(
    activity: Activity,
    theme: Int,
    titleText: String,
    contentAdapter: RecyclerView.Adapter<*>
) {
    private val dialog = BottomSheetDialog(activity, theme)

    init {
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(activity).apply { text = titleText })
            addView(RecyclerView(activity).apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = contentAdapter
            })
        }
        dialog.setContentView(content)
        dialog.setOnDismissListener { onDismissed() }
    }

    open fun onDismissed() {
    }

    fun showDialog() {
        dialog.show()
    }

    fun dismissDialog() {
        dialog.dismiss()
    }
}
