/*
 * Shows a language name in a padded, clickable row; bind sets the name and goes through the
 * overridden setSelected, so the check mark follows the selected state however it is set.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanvivan.core.ui.utils.mergeViewBinding
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.databinding.ViewLanguageItemBinding

/** One row of the language chooser: the language's name, with a check mark while it is selected. */
class LanguageItemView(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding by mergeViewBinding(ViewLanguageItemBinding::inflate)

    init {
        // 16dp turned into pixels: at density 2.0 this is 32px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        isClickable = true
    }

    fun bind(text: String, selected: Boolean) {
        binding.languageName.text = text
        setSelected(selected)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.languageIcon.setVisible(selected)
    }
}
