/*
 * Shows a list of feature toggles, one row each with a switch, a status text and a reset button.
 * Callers assign toggles and overriddenToggles, and each bind reads both to draw a row. Clicks
 * only hand toggle values to the two listeners, and the adapter never changes its own list, so a
 * change shows for good only once the caller assigns new values.
 */
package com.lanvivan.utils.test.toggles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import featuretoggles.ToggleOption
import com.lanvivan.core.ui.utils.setVisible
import kotlin.properties.Delegates

class ToggleListAdapter : RecyclerView.Adapter<ToggleListAdapter.ViewHolder>() {

    /**
     * Receives a copy with isEnabled flipped, so a toggle that is on is passed as off; the switch
     * also flips itself on screen.
     */
    var onToggleClickListener: ((ToggleOption) -> Unit)? = null
    var onToggleResetListener: ((ToggleOption) -> Unit)? = null

    // Any change of the list or of the overridden set redraws the whole list
    var toggles: List<ToggleOption> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyDataSetChanged()
        }
    }
    /**
     * Holds toggle names, and a row counts as overridden when its toggle's name is in this set.
     */
    var overriddenToggles: Set<String> by Delegates.observable(emptySet()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = toggles.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val toggle = toggles[position]
        // Holders are reused, so both listeners are set again on each bind to capture this row's
        // toggle.
        holder.toggleSwitch.setOnClickListener {
            onToggleClickListener?.invoke(toggle.copy(isEnabled = !toggle.isEnabled))
        }
        holder.buttonReset.setOnClickListener {
            onToggleResetListener?.invoke(toggle)
        }
        holder.bind(
            toggle = toggles[position], toggleIsOverridden = overriddenToggles.contains(toggle.name)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_toggle, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val toggleSwitch = view.findViewById<SwitchCompat>(R.id.toggleSwitch)
        val toggleDescription = view.findViewById<TextView>(R.id.textViewDescription)
        val buttonReset = view.findViewById<Button>(R.id.buttonReset)

        fun bind(toggle: ToggleOption, toggleIsOverridden: Boolean) {
            toggleSwitch.text = toggle.name
            toggleSwitch.isChecked = toggle.isEnabled
            // The reset button is shown only when the toggle is overridden.
            buttonReset.setVisible(toggleIsOverridden)
            if (toggleIsOverridden) {
                toggleDescription.text = "Overridden"
            } else {
                toggleDescription.text = "Default"
            }
        }
    }
}
