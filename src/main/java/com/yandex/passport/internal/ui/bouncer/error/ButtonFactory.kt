/*
 * Creates a Button from a context and an optional default style. Because the object is itself a
 * three-argument function, callers can write ButtonFactory(ctx, attr, res). invoke hands the
 * arguments to createView, which looks up a fixed target class in one of two tables of widget
 * constructors: one for the unstyled case and one for the styled case. The chosen view is cast
 * back to Button before it is returned. The object keeps no state, so calls need no order, and
 * each call builds a new view.
 */
package com.yandex.passport.internal.ui.bouncer.error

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
import app.views.ViewFactory
import widgets.SwitchCompatView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView

/**
 * @suppress
 */
object ButtonFactory : (Context, Int, Int) -> Button {

    /**
     * This is the function-call entry point. It adds no logic and returns exactly what createView
     * builds for the same context and style values.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): Button =
        createView(context, defStyleAttr, defStyleRes)

    /**
     * Both style values are resource ids, and zero means none. Only the pair (0, 0) counts as
     * unstyled, so a single nonzero value is enough to switch to the styled constructors.
     */
    fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): Button {
        // The class being looked up is fixed to Button, so each call lands on the Button entry of
        // whichever table runs. The entry reached must yield a Button, or the closing cast throws
        // ClassCastException.
        val viewClass: Class<out View> = Button::class.java
        // For example, (ctx, 0, 0) takes this branch and yields Button(ctx), while (ctx, someAttr,
        // 0) skips it and yields Button(ctx, null, someAttr, 0).
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // The when compares Class objects by equality, so only an exact class matches an
            // entry. A subclass of a listed widget would fall through to
            // ViewFactory.Default.newView.
            return when (viewClass) {
                TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
                // Button is built here as the plain framework class. The TextView and ImageView
                // entries, by contrast, map to their AppCompat counterparts.
                Button::class.java -> Button(context)
                ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(context)
                EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(context)
                Spinner::class.java -> Spinner(context)
                ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(context)
                CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                RadioGroup::class.java -> RadioGroup(context)
                CheckedTextView::class.java -> CheckedTextView(context)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                ProgressBar::class.java -> ProgressBar(context)
                Space::class.java -> Space(context)
                RecyclerView::class.java -> RecyclerView(context)
                Toolbar::class.java -> Toolbar(context)
                View::class.java -> View(context)
                FloatingActionButton::class.java -> FloatingActionButton(context)
                // A SwitchCompat request is answered with SwitchCompatView, so the object returned
                // is not the exact class that was asked for.
                SwitchCompat::class.java -> SwitchCompatView(context)
                else -> ViewFactory.Default.newView(Button::class.java, context)
            } as Button
        } else {
            // This table passes a null AttributeSet, so every style comes from defStyleAttr and
            // defStyleRes alone. Entries that use three-argument constructors, such as the
            // AppCompat widgets, RecyclerView and Toolbar, drop defStyleRes.
            return when (viewClass) {
                TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                // The four-argument View constructor resolves defStyleAttr against the current
                // theme first. defStyleRes is applied only when defStyleAttr is zero or the theme
                // does not define it.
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
                RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                AutoCompleteTextView::class.java ->
                    AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                MultiAutoCompleteTextView::class.java ->
                    MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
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
                SlotView::class.java -> SlotView(context, null, defStyleAttr, defStyleRes)
                else -> ViewFactory.Default.newStyledView(Button::class.java, context, defStyleAttr, defStyleRes)
            } as Button
        }
    }

}
