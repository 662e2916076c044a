/*
 * Tints controls with Style colors. NORMAL and ACCENT wrap plain colors as color state lists,
 * while SELECTOR assigns state lists taken straight from the Style. Each branch checks the view's
 * concrete type and sets only the tint properties that type has, so a view of none of the checked
 * types is left alone by ACCENT and SELECTOR.
 */
package com.lanvivan.styler

import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import colors.toColorStateList
import com.lanvivan.core.ui.utils.applyTint
import com.google.android.material.slider.Slider
import app.style.Style
import app.style.StyleApplier

internal enum class Control : StyleApplier<View> {
    NORMAL,
    ACCENT,
    SELECTOR;

    override fun applyStyle(view: View, style: Style) {
        if (!view.isAttachedToWindow) return
        when (this) {
            NORMAL -> {
                // Image views get colorControlNormal as image tint, and any other view goes
                // through applyTint.
                if (view is ImageView) view.imageTintList = style.colorControlNormal.toColorStateList()
                else if (view is ImageButton) view.imageTintList = style.colorControlNormal.toColorStateList()
                else view.applyTint(style.colorControlNormal)
                return
            }
            ACCENT -> {
                // Precondition: a TextView given ACCENT must have a start compound drawable,
                // because slot 0 (start) is tinted without a null check.
                if (view is TextView) {
                    view.compoundDrawablesRelative[0].setTintList(style.readerElementsColor.toColorStateList())
                }
                // These are separate ifs, not else-ifs, so a view matching several types gets
                // every matching tint.
                if (view is ImageView) {
                    view.imageTintList = style.readerElementsColor.toColorStateList()
                }
                // On a Slider, the thumb and active track use readerElementsColor, while the
                // inactive track and halo use readerElements20Color.
                if (view is Slider) {
                    view.thumbTintList = style.readerElementsColor.toColorStateList()
                    view.trackActiveTintList = style.readerElementsColor.toColorStateList()
                    view.trackInactiveTintList = style.readerElements20Color.toColorStateList()
                    view.haloTintList = style.readerElements20Color.toColorStateList()
                }
            }
            SELECTOR -> {
                if (view is ImageView) view.imageTintList = style.settingsControlSelector
                // Only a CheckBox takes switchThumbSelector, set as its button tint.
                if (view is CheckBox) view.buttonTintList = style.switchThumbSelector
                return
            }
        }
    }

}
