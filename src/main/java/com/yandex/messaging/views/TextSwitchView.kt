/*
 * Wraps a switch, a label and an optional description from one inflated layout, and exposes the
 * checked state, both texts and a change listener. Property initializers and the init block run in
 * declaration order, so the child views are found before the XML attributes are applied to them.
 */
package com.yandex.messaging.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.messaging.AppResources

@Deprecated("A new DS Toggle should be used")
class TextSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflating with this as the root attaches the layout here and returns this view.
     */
    private val rootView =
        inflate(context, AppResources.layout.msg_v_text_switch, this)
    private val switchView = rootView
        .findViewById<SwitchCompat>(AppResources.ViewIds.switch_view)!!
    private val switchLabel = rootView
        .findViewById<TextView>(AppResources.ViewIds.switch_label)!!
    private val switchDescription = rootView
        .findViewById<TextView>(AppResources.ViewIds.switch_description)!!

    fun setChecked(value: Boolean) {
        switchView.isChecked = value
    }

    var description: CharSequence?
        get() = switchDescription.text
        set(value) {
            switchDescription.text = value
            // A null description is removed from the layout, while an empty one stays visible.
            switchDescription.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    var label: CharSequence?
        get() = switchLabel.text
        set(value) {
            switchLabel.text = value
        }

    init {
        val ta = context.obtainStyledAttributes(
            attrs, AppResources.styleable.TextSwitchView, defStyleAttr, 0
        )

        // getString yields null for an unset attribute, so the description is hidden by default.
        label = ta.getString(AppResources.styleable.TextSwitchView_tsvLabel)
        description = ta.getString(AppResources.styleable.TextSwitchView_tsvDescription)

        ta.recycle()
    }

    /**
     * Passing null removes the listener.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        switchView.setOnCheckedChangeListener(listener)
    }
}
