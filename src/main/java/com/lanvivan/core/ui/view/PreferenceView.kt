/*
 * A settings row that shows a title, an optional description and either a switch or a value text.
 * Which of the two it shows is read once, at inflation, from the styled mode attribute and stored
 * in the private type. isChecked, setValueText and setEnabled all branch on that type, and calling
 * a member meant for the other mode throws. bindCheckable keeps a Boolean property and the switch
 * in step on every click, while the accessibility delegate reports the whole row as one checkable
 * switch.
 */
package com.lanvivan.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.lanvivan.R
import com.lanvivan.core.ui.UiResources
import com.lanvivan.core.ui.databinding.ViewPreferenceBinding
import com.lanvivan.core.ui.utils.setPaddingsRelative
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.viewBinding
import kotlin.reflect.KMutableProperty0

class PreferenceView(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    val binding by viewBinding(ViewPreferenceBinding::inflate)

    /**
     * Assigned only once, inside init. It decides which child is visible and which calls are
     * allowed.
     */
    private val type: PreferenceType

    init {
        setBackgroundResource(UiResources.drawable.bg_checkable_list_item)
        // Paddings are passed as dimension resource ids
        setPaddingsRelative(
            UiResources.dimen.padding_large,
            UiResources.dimen.padding_medium_large,
            UiResources.dimen.padding_large,
            UiResources.dimen.padding_medium
        )
        val ta = context.theme.obtainStyledAttributes(
            attrs, R.styleable.PreferenceView, 0, 0
        )
        try {
            val types = PreferenceType.values()
            // A missing mode attribute yields -1, which is outside types.indices.
            val typeNum = ta.getInt(R.styleable.PreferenceView_mode, -1)
            // The mode number is an enum ordinal, so 0 gives SWITCH and 1 gives TEXT. Both -1 and
            // any out-of-range value such as 5 fall back to SWITCH.
            type = if (typeNum in types.indices) types[typeNum] else PreferenceType.SWITCH
            setTitle(ta.getString(R.styleable.PreferenceView_prefTitle))
            setDescription(ta.getString(R.styleable.PreferenceView_prefDescription))
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            ta.recycle()
        }

        binding.switcher.setVisible(type == PreferenceType.SWITCH)
        binding.textViewValue.setVisible(type == PreferenceType.TEXT)

        if (type == PreferenceType.SWITCH) {
            // The delegate sits on the row itself, so accessibility services see a single switch
            // node. isChecked is read each time the node is built.
            ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.className = SwitchCompat::class.java.name
                    info.isCheckable = true
                    info.isChecked = binding.switcher.isChecked
                }
            })
        }
    }

    /**
     * Reads the property once for the initial state. Each click reads it again, so a change made
     * elsewhere after binding is respected before the value is flipped. onClick runs only after
     * both the property and the switch have been updated. In TEXT mode the isChecked setter
     * throws.
     */
    fun bindCheckable(prop: KMutableProperty0<Boolean>, onClick: () -> Unit = {}) {
        isChecked = prop.get()
        setOnClickListener {
            val checked = !prop.get()
            prop.set(checked)
            isChecked = checked
            onClick.invoke()
        }
    }

    var isChecked: Boolean
        get() = when (type) {
            PreferenceType.SWITCH -> binding.switcher.isChecked
            else -> error("isChecked is unavailable for TEXT type")
        }
        set(value) = when (type) {
            PreferenceType.SWITCH -> {
                binding.switcher.isChecked = value
                // This event makes accessibility services query the node again, so they pick up
                // the new checked state from the delegate.
                sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
            }
            else -> error("isChecked is unavailable for TEXT type")
        }

    fun setDescription(value: String?): PreferenceView = apply {
        binding.textViewDescription.text = value
        // A null or empty description hides its view, so the row collapses to the title.
        binding.textViewDescription.setVisible(!value.isNullOrEmpty())
    }

    fun setTitle(value: String?): PreferenceView = apply {
        binding.textViewTitle.text = value
    }

    fun setValueText(value: String): PreferenceView = apply {
        // In SWITCH mode this throws IllegalArgumentException before any text changes.
        require(type == PreferenceType.TEXT) {
            "setValueText(): type = $type"
        }
        binding.textViewValue.text = value
    }

    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        // Only the switch gets a changed alpha here; TEXT rows get just the base enabled state.
        if (type == PreferenceType.SWITCH) {
            binding.switcher.alpha = if (isEnabled) 1.0f else 0.5f
        }
    }

    private enum class PreferenceType {
        SWITCH, TEXT
    }

}
