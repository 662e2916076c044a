/*
 * A settings row that reads its type, title and description from XML attributes and shows either a
 * switch or a value text, never both. The init block reads the styled attributes once, picks the
 * type (falling back to a switch), fills the title and description, then hides whichever control
 * the type does not use. bindToggle links the switch to a Boolean property: it copies the
 * property's value in, then flips the property on every click. isChecked only works for switch
 * rows and setValueText2 only for text rows; each throws for the other type.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import databinding.ViewPreferenceBinding
import com.lanvivan.R
import com.lanvivan.common.android.*
import kotlin.reflect.KMutableProperty0

class PreferenceView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    private enum class PreferenceType {
        SWITCH, TEXT
    }

    private val type: PreferenceType

    private val bindingDelegate = viewBinding(ViewPreferenceBinding::inflate)

    val binding by bindingDelegate

    init {
        setBackgroundResource(R.drawable.bg_checkable_list_item)
        setPaddings(
            context.dimenPx(R.dimen.padding_large),
            context.dimenPx(R.dimen.padding_medium_large),
            context.dimenPx(R.dimen.padding_large),
            context.dimenPx(R.dimen.padding_medium),
        )

        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PreferenceView, 0, 0)
        try {
            val types = PreferenceType.values()
            // Attribute indices: 0 = type, 1 = description, 2 = title
            val typeIndex = typedArray.getInt(0, -1)

            // A missing attribute gives -1 and falls back to SWITCH; 1 gives TEXT; an out-of-range
            // value such as 5 also gives SWITCH.
            type = when (typeIndex) {
                in 0..types.lastIndex -> types[typeIndex]
                else -> PreferenceType.SWITCH
            }

            setTitle(typedArray.getString(2))
            setDescription(typedArray.getString(1))
        } finally {
            typedArray.recycle()
        }

        binding.switcher.setVisible(type == PreferenceType.SWITCH)
        binding.textViewValue.setVisible(type == PreferenceType.TEXT)
    }

    fun bindToggle(
        prop: KMutableProperty0<Boolean>,
        onClick: () -> Unit = {}
    ) {
        // Seeds the switch from the property before any click can change it.
        isChecked = prop.get()
        setOnClickListener {
            // Reads the property again at click time, so the flip starts from its current value;
            // true becomes false, the switch is unchecked, and only then does onClick run.
            val newValue = !prop.get()
            prop.set(newValue)
            isChecked = newValue
            onClick()
        }
    }

    /**
     * For TEXT rows both the getter and the setter throw IllegalStateException, so calling
     * bindToggle on a TEXT row fails at once.
     */
    var isChecked: Boolean
        get() = when (type) {
            PreferenceType.SWITCH -> binding.switcher.isChecked
            PreferenceType.TEXT -> throw IllegalStateException("isChecked is unavailable for TEXT type")
        }
        set(value) {
            when (type) {
                PreferenceType.SWITCH -> binding.switcher.isChecked = value
                PreferenceType.TEXT -> throw IllegalStateException("isChecked is unavailable for TEXT type")
            }
        }

    companion object

    fun setDescription(description: String?) = apply {
        binding.textViewDescription.text = description
        // A null or empty description hides the line.
        binding.textViewDescription.setVisible(!description.isNullOrEmpty())
    }

    fun setTitle(title: String?) = apply {
        binding.textViewTitle.text = title
    }

    fun setValueText2(text: String): PreferenceView? {
        // Throws IllegalArgumentException when called on a SWITCH row.
        require(type == PreferenceType.TEXT) {
            "setValueText(): type = $type"
        }
        binding.textViewValue.text = text
        return this
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only the switch is dimmed, to half alpha; TEXT rows rely on the base class alone.
        if (type == PreferenceType.SWITCH) {
            binding.switcher.alpha = if (enabled) 1f else 0.5f
        }
    }
}
