/*
 * Builds the view returned as a CommonSpinnerView by dispatching on a class reference and on
 * whether any default style was supplied. When both style arguments are zero, each listed widget
 * class is created with its one-argument constructor, and several framework classes are upgraded
 * to their AppCompat counterparts. Otherwise the style values are forwarded to the widget's styled
 * constructor. Any class not listed is handed to ViewFactory together with the CommonSpinnerView
 * class and the same arguments, and whatever is built is cast to CommonSpinnerView, so a result of
 * another type throws ClassCastException.
 */
package com.yandex.passport.common.ui

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Space
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView
import com.yandex.passport.common.ui.view.CommonSpinnerView
import app.views.ViewFactory
import widgets.SwitchCompatView

/**
 * Creates a [CommonSpinner]; known widget classes are built directly,
 * anything else goes through [ViewFactory].
 */
@Suppress("SpellCheckingInspection")
internal object CommonViewFactory {

    /**
     * No AttributeSet parameter exists, so every constructor below receives null attributes and
     * styling can only come from the theme attribute or the style resource.
     */
    operator fun invoke(
        context: Context,
        defStyleAttr: Int,
        defStyleRes: Int,
    ): CommonSpinnerView {
        // Both when blocks compare this Class object by identity, so a subclass of a listed widget
        // does not match its parent's entry and falls through to the else branch.
        val clazz: Class<*> = CommonSpinnerView::class.java
        // True only when both values are zero. For example (0, 0) takes the unstyled branch, while
        // (someAttr, 0) or (0, someStyle) takes the styled one, because a single non-zero value
        // must still reach the constructor.
        val nullContract = defStyleAttr == 0 && defStyleRes == 0
        return when {
            nullContract -> when (clazz) {
                // In the unstyled branch a framework class and its AppCompat subclass share one
                // entry and both produce the AppCompat variant, so a TextView request yields an
                // AppCompatTextView.
                TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
                // Button and Spinner have no AppCompat mapping here and are built as the plain
                // framework class.
                Button::class.java -> Button(context)
                ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(context)
                EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(context)
                Spinner::class.java -> Spinner(context)
                ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(context)
                CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                // RadioGroup is listed only in this branch; with a non-zero style it goes to
                // ViewFactory instead.
                RadioGroup::class.java -> RadioGroup(context)
                CheckedTextView::class.java -> CheckedTextView(context)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                ProgressBar::class.java -> ProgressBar(context)
                Space::class.java -> Space(context)
                RecyclerView::class.java -> RecyclerView(context)
                View::class.java -> View(context)
                Toolbar::class.java -> Toolbar(context)
                FloatingActionButton::class.java -> FloatingActionButton(context)
                // A SwitchCompat request is served by SwitchCompatView rather than by SwitchCompat
                // itself.
                SwitchCompat::class.java -> SwitchCompatView(context)
                else -> ViewFactory(CommonSpinnerView::class.java, context)
            }
            else -> when (clazz) {
                // Framework widgets use the four-argument constructor, so both defStyleAttr and
                // defStyleRes take effect.
                TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // AppCompat widgets only offer a constructor up to (Context, AttributeSet, int),
                // so defStyleRes is dropped here. The calls below for RecyclerView, Toolbar,
                // FloatingActionButton and SwitchCompatView likewise pass only defStyleAttr.
                AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)

                Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)

                ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)

                EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)

                Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)

                ImageButton::class.java -> ImageButton(
                    context, null,
                    defStyleAttr,
                    defStyleRes
                )
                AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)

                CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)

                RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)

                CheckedTextView::class.java -> CheckedTextView(
                    context, null,
                    defStyleAttr,
                    defStyleRes
                )
                AutoCompleteTextView::class.java -> AutoCompleteTextView(
                    context, null,
                    defStyleAttr,
                    defStyleRes
                )
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                    context, null,
                    defStyleAttr,
                    defStyleRes
                )

                RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)

                SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)

                ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                SwitchCompat::class.java -> SwitchCompatView(context, null, defStyleAttr)

                // SlotView appears only in the styled branch; when both values are zero it is
                // routed to ViewFactory.
                SlotView::class.java -> SlotView(context, null, defStyleAttr, defStyleRes)

                else -> ViewFactory(CommonSpinnerView::class.java, context, defStyleAttr, defStyleRes)
            }
        } as CommonSpinnerView
    }
}
