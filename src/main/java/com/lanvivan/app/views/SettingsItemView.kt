/*
 * A settings row that inflates its own layout, then fills its title and description from XML
 * attributes and applies fixed padding and a clickable background. A value text is shown only
 * while it is non-empty, and bind derives that value from a child-restriction state.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.layout.params.ProfileChildRestrictionState
import com.lanvivan.R
import com.lanvivan.core.ui.utils.toggleVisibility

class SettingsItemView(context: Context, attributeSet: AttributeSet? = null) :
    RelativeLayout(context, attributeSet) {

    /**
     * Each lookup runs on first use, after init has inflated the layout; NONE skips
     * synchronization, so these must only be read on the view's own thread.
     */
    private val textViewTitle by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text_view_item_title) as TextView }
    private val textViewDescription by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text_view_item_description) as TextView }
    private val textViewValue by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text_view_value) as TextView }
    private val iconWarning by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.image_view_warning) as ImageView }
    private val labelsContainer by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.container) as ViewGroup }

    /**
     * A title attribute missing from XML leaves empty text, so this returns an empty string rather
     * than null.
     */
    val itemTitle: String
        get() = textViewTitle.text.toString()

    /**
     * Null and "" both hide the value view, and any non-empty text shows it again.
     */
    fun setValueText(text: String?) {
        textViewValue.text = text
        textViewValue.toggleVisibility(text.isNullOrEmpty().not())
    }

    /**
     * Shows the age limit in force: the child mode's when it is on, else the account's.
     */
    fun bind(state: ProfileChildRestrictionState) {
        // When both limits are null the value text is null, so the value view is hidden.
        setValueText((state.modeAgeRestriction ?: state.ageRestriction)?.name)
    }

    init {
        // Inflation must come first, because the lazy view lookups below need the inflated
        // children.
        View.inflate(context, R.layout.view_settings_item, this)
        val attributes = context
            .obtainStyledAttributes(
                attributeSet,
                com.lanvivan.R.styleable.SettingsItemView,
                0, 0
            )
        try {
            // A missing attribute yields null text.
            textViewTitle.text = attributes.getString(com.lanvivan.R.styleable.SettingsItemView_itemTitle)
            textViewDescription.text = attributes.getString(com.lanvivan.R.styleable.SettingsItemView_itemDescription)
        } finally {
            // The typed array is recycled even if a lookup throws.
            attributes.recycle()
        }

        val pad = resources.getDimensionPixelOffset(R.dimen.layout_wide_margin_horizontal)
        val verticalPad = resources.getDimensionPixelOffset(R.dimen.padding_medium_large)
        // Set after the superclass has read XML attributes, so this padding replaces any padding
        // given in layout XML.
        setPadding(pad, verticalPad, pad, verticalPad)
        setBackgroundResource(R.drawable.background_clickable)
    }
}
