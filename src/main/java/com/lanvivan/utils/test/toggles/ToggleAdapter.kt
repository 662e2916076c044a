/*
 * Binds feature toggles to rows that hold a switch, a state label and a reset button, and reports
 * clicks through two listeners instead of changing anything itself. The owner pushes new data into
 * the two observable properties, and each triggers a full redraw only when its new value is
 * unequal to the old one. Rows look up their override status by toggle name in the overridden set,
 * so both properties must use the same names.
 */
package com.lanvivan.utils.test.toggles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.R
import com.lanvivan.core.ui.utils.setVisible
import kotlin.properties.Delegates
import app.book.model.FeatureToggle

class ToggleAdapter : RecyclerView.Adapter<ToggleAdapter.ToggleViewHolder>() {

    /**
     * The values are compared with !=, so assigning an equal list, such as an unchanged reload
     * from storage, causes no redraw. Setting both properties with changed values redraws twice.
     */
    var toggles: List<FeatureToggle> by Delegates.observable(emptyList()) { _, old, new ->
        if (old != new) {
            notifyDataSetChanged()
        }
    }
    var overriddenToggles: Set<String> by Delegates.observable(emptySet()) { _, old, new ->
        if (old != new) {
            notifyDataSetChanged()
        }
    }
    private var onToggleClick: ((FeatureToggle) -> Unit)? = null
    private var onResetClick: ((FeatureToggle) -> Unit)? = null

    fun setOnToggleClick(listener: (FeatureToggle) -> Unit) {
        onToggleClick = listener
    }

    fun setOnResetClick(listener: (FeatureToggle) -> Unit) {
        onResetClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToggleViewHolder =
        ToggleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.holder_feature_toggle, parent, false)
        )

    override fun onBindViewHolder(holder: ToggleViewHolder, position: Int) {
        val toggle = toggles[position]
        // The listener gets a copy with isEnable flipped, taken from the toggle captured at bind
        // time: a row bound with isEnable true sends isEnable false. Listeners are reassigned on
        // each bind, so a recycled row never reports the toggle it showed before.
        holder.toggleSwitch.setOnClickListener {
            onToggleClick?.invoke(toggle.copy(isEnable = !toggle.isEnable))
        }
        // Sends the toggle unchanged and leaves the owner to decide what resetting does.
        holder.buttonReset.setOnClickListener {
            onResetClick?.invoke(toggle)
        }
        holder.bind(
            toggle = toggles[position],
            isOverridden = overriddenToggles.contains(toggle.name)
        )
    }

    override fun getItemCount(): Int = toggles.size

    class ToggleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val toggleSwitch = view.requireViewById<SwitchCompat>(R.id.feature_toggle_switch)
        private val stateLabel = view.requireViewById<TextView>(R.id.toggle_state_label)
        val buttonReset = view.requireViewById<Button>(R.id.reset_button)

        fun bind(toggle: FeatureToggle, isOverridden: Boolean) {
            toggleSwitch.apply {
                text = toggle.name
                isChecked = toggle.isEnable
            }
            // The reset button is visible only for overridden toggles, and the label names which
            // case applies.
            buttonReset.setVisible(isOverridden)
            if (isOverridden) {
                stateLabel.text = "Overridden"
            } else {
                stateLabel.text = "Default"
            }
        }
    }
}
