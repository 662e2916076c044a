/*
 * Creates a RadioButton through a function-style object that receives a Context, a default style
 * attribute and a default style resource. Its lookup class is pinned to RadioButton, so styled
 * calls (either id nonzero) construct RadioButton with both ids, and unstyled calls construct
 * AppCompatRadioButton. Both outcomes pass the closing cast to RadioButton, since
 * AppCompatRadioButton extends it. Any class left out of a table is delegated to
 * ViewFactory.Default, which receives RadioButton as the class.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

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
import kotlin.jvm.internal.FunctionReferenceImpl
import app.views.AbstractViewHelper
import app.views.ViewFactory
import widgets.SwitchCompatView

/**
 * The object is stateless and implements the function type, so callers invoke it directly, for
 * example RadioButtonCreateView(context, 0, 0).
 */
internal object RadioButtonCreateView : (Context, Int, Int) -> View {
    /**
     * Trace: (ctx, 0, 0) falls to the unstyled table and returns AppCompatRadioButton(ctx). (ctx,
     * 0, styleRes) with styleRes nonzero takes the styled table and returns RadioButton(ctx, null,
     * 0, styleRes).
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // The requested class picks the constructor; any style argument selects the styled constructors
        val viewClass: Class<*> = RadioButton::class.java
        if (defStyleAttr != 0 || defStyleRes != 0) {
            // Each branch's result must be a RadioButton or a subclass, because the cast after
            // this when expression throws ClassCastException for anything else.
            return when (viewClass) {
                TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
                Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                // This is the styled branch chosen for the pinned class. It passes both
                // defStyleAttr and defStyleRes into the four-argument platform constructor.
                RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                // AppCompatRadioButton is built with only defStyleAttr, so any defStyleRes does
                // not reach it on this path.
                AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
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
                // SlotView is constructed only when a style id is given. Without one it is not
                // listed and goes to the fallback.
                SlotView::class.java -> SlotView(context, null, defStyleAttr, defStyleRes)
                else -> ViewFactory.Default.createStyledView(RadioButton::class.java, context, defStyleAttr, defStyleRes)
            } as RadioButton
        } else {
            // When both ids are zero, each constructor takes the Context alone, so no attribute
            // set or explicit style reaches the view.
            return when (viewClass) {
                TextView::class.java,
                AppCompatTextView::class.java -> AppCompatTextView(context)
                Button::class.java -> Button(context)
                ImageView::class.java,
                AppCompatImageView::class.java -> AppCompatImageView(context)
                EditText::class.java,
                AppCompatEditText::class.java -> AppCompatEditText(context)
                Spinner::class.java -> Spinner(context)
                ImageButton::class.java,
                AppCompatImageButton::class.java -> AppCompatImageButton(context)
                CheckBox::class.java,
                AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                // The pinned class matches here, so unstyled calls get an AppCompatRadioButton
                // even though a plain RadioButton was requested.
                RadioButton::class.java,
                AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                // RadioGroup has an unstyled entry only. It is absent from the styled table and
                // reaches the fallback there.
                RadioGroup::class.java -> RadioGroup(context)
                CheckedTextView::class.java -> CheckedTextView(context)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                RatingBar::class.java,
                AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                SeekBar::class.java,
                AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                ProgressBar::class.java -> ProgressBar(context)
                Space::class.java -> Space(context)
                RecyclerView::class.java -> RecyclerView(context)
                View::class.java -> View(context)
                Toolbar::class.java -> Toolbar(context)
                FloatingActionButton::class.java -> FloatingActionButton(context)
                // The following else line passes RadioButton rather than viewClass to
                // ViewFactory.Default.createView, so the fallback always builds for RadioButton.
                SwitchCompat::class.java -> SwitchCompatView(context)
                else -> ViewFactory.Default.createView(RadioButton::class.java, context)
            } as RadioButton
        }
    }
}
