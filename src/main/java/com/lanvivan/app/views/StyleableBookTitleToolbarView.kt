/*
 * Extends the book-title toolbar so that its title, subtitle and two buttons take part in
 * StyleManager styling while attached. On attach it registers the views and then colours them from
 * the current theme; on detach it unregisters the same set.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import color.toColorStateList
import com.lanvivan.R
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text
import app.style.StyleManager
import app.style.toRoleViews
import app.style.withViews

open class StyleableBookTitleToolbarView(context: Context, attributeSet: AttributeSet? = null) :
    BookTitleToolbarView(context, attributeSet) {

    /**
     * Lazy, so binding is read only on first attach; the one set instance is what both register
     * and unregister receive. Note that the title gets the secondary role and the subtitle the
     * primary one.
     */
    private val styleableViews by lazy {
        setOf(
                Text.SECONDARY.toRoleViews(binding.titleText),
                Text.PRIMARY.toRoleViews(binding.subtitleText),

                Control.ACCENT.withViews(setOf(binding.firstButton, binding.secondButton))
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
        val primaryColor = this.context.getThemeAttrData(android.R.attr.textColorPrimary)
        binding.subtitleText.setTextColor(primaryColor)

        val secondaryColor = this.context.getThemeAttrData(android.R.attr.textColorSecondary)
        binding.titleText.setTextColor(secondaryColor)

        // imageTintList takes a ColorStateList, so the accent colour is converted once and shared
        // by both buttons.
        val accentColor = this.context.getThemeAttrData(R.attr.colorAccent).toColorStateList()
        binding.firstButton.imageTintList = accentColor
        binding.secondButton.imageTintList = accentColor
    }

    override fun onDetachedFromWindow() {
        // Unregisters before the superclass detaches, mirroring the attach order.
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }
}
