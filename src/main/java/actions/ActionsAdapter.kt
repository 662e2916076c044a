/*
 * Keeps a plain array of buttons and rebinds every row on each setButtons call; rows are centered
 * TextViews built in code, so there is a single view type.
 */
package actions

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DensityUtils
import com.yandex.messaging.core.net.entities.directives.Button
import javax.inject.Inject

/**
 * The action buttons of a bot message, one row each, showing the button's title (or its text
 * when it has no title). setButtons(null) clears the list.
 */
class ActionsAdapter @Inject constructor() : RecyclerView.Adapter<ActionsAdapter.ButtonViewHolder>() {

    private var buttons: Array<Button> = emptyArray()

    fun setButtons(buttons: Array<Button>?) {
        // Null is stored as an empty array, so getItemCount and onBindViewHolder never meet a null
        // array.
        this.buttons = buttons ?: emptyArray()
        // Every row is refreshed, as no diff of old and new buttons is made.
        notifyDataSetChanged()
    }

    override fun getItemCount() = buttons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        // 12dp in pixels at the current density, used on all four sides.
        val padding = DensityUtils.intDpToPx(12)
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }
        return ButtonViewHolder(view)
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        val button = buttons[position]
        holder.titleView.text = button.title ?: button.text
    }

    class ButtonViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)
}
