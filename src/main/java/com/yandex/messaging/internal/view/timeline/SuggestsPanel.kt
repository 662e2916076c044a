package com.yandex.messaging.internal.view.timeline

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * The suggests under an incoming message: rows laid out top to bottom, each row's items side by side.
 * The panel hides itself while it has no row.
 */
class SuggestsPanel(context: Context) : LinearLayout(context) {

    /** One element of a row: its ready view (a suggest's button, or a floating action a suggests provider made). */
    class SuggestsItem(val view: View)

    init {
        orientation = VERTICAL
        visibility = View.GONE
    }

    /** Shows [rows] in place of the earlier ones; empty rows are left out. */
    fun setRows(rows: List<List<SuggestsItem>>) {
        removeAllViews()
        rows.filter { it.isNotEmpty() }.forEach { row ->
            val strip = LinearLayout(context).apply { orientation = HORIZONTAL }
            row.forEach { item ->
                (item.view.parent as? ViewGroup)?.removeView(item.view)
                strip.addView(item.view)
            }
            addView(strip)
        }
        visibility = if (childCount == 0) View.GONE else View.VISIBLE
    }
}
