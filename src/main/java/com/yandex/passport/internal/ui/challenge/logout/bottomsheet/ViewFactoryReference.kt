/*
 * Builds a TextView from a context and two default style values, choosing between an unstyled
 * AppCompat constructor and a style-aware constructor. The object is a Function3, so it can be
 * passed wherever a (Context, Int, Int) -> View factory is expected. Each when tests the fixed
 * class TextView against widget classes in order, and the first true condition picks the
 * constructor. Because TextView equals itself, the first branch decides the result in both paths.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import app.views.ViewFactory
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckedTextView
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import widgets.SwitchCompatView

/**
 * Stateless singleton: callers share no state, and each invoke call returns a new view.
 */
object ViewFactoryReference : kotlin.Function3<android.content.Context, kotlin.Int, kotlin.Int, android.view.View> {
    /**
     * defStyleAttr is a theme attribute id and defStyleRes is a style resource id. Zero in both
     * selects the plain path, and a nonzero value in either selects the styled path. Example:
     * (ctx, 0, 0) yields AppCompatTextView(ctx), while (ctx, 0, someStyle) yields TextView(ctx,
     * null, 0, someStyle).
     */
    override fun invoke(context: android.content.Context, defStyleAttr: kotlin.Int, defStyleRes: kotlin.Int): android.view.View {
        // Without style attributes the AppCompat variants are created where available
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // The first condition is true because TextView::class.java equals itself, so this path
            // returns AppCompatTextView(context) and the cast to TextView succeeds.
            return when {
                (TextView::class.java == TextView::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatTextView::class.java) -> androidx.appcompat.widget.AppCompatTextView(context)
                // Button and Spinner have no AppCompat pairing here and are built as their
                // platform classes.
                TextView::class.java == android.widget.Button::class.java -> android.widget.Button(context)
                (TextView::class.java == android.widget.ImageView::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatImageView::class.java) -> androidx.appcompat.widget.AppCompatImageView(context)
                (TextView::class.java == android.widget.EditText::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatEditText::class.java) -> androidx.appcompat.widget.AppCompatEditText(context)
                TextView::class.java == android.widget.Spinner::class.java -> android.widget.Spinner(context)
                (TextView::class.java == android.widget.ImageButton::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatImageButton::class.java) -> androidx.appcompat.widget.AppCompatImageButton(context)
                (TextView::class.java == android.widget.CheckBox::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatCheckBox::class.java) -> androidx.appcompat.widget.AppCompatCheckBox(context)
                (TextView::class.java == android.widget.RadioButton::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatRadioButton::class.java) -> androidx.appcompat.widget.AppCompatRadioButton(context)
                // RadioGroup, CheckedTextView and the autocomplete fields are built with only a
                // context, so their defaults come from the context's theme.
                TextView::class.java == RadioGroup::class.java -> RadioGroup(context)
                TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                (TextView::class.java == android.widget.RatingBar::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatRatingBar::class.java) -> androidx.appcompat.widget.AppCompatRatingBar(context)
                (TextView::class.java == android.widget.SeekBar::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatSeekBar::class.java) -> androidx.appcompat.widget.AppCompatSeekBar(context)
                // ProgressBar, Space, RecyclerView and plain View get their one-argument
                // constructors with no style.
                TextView::class.java == ProgressBar::class.java -> ProgressBar(context)
                TextView::class.java == Space::class.java -> Space(context)
                TextView::class.java == RecyclerView::class.java -> RecyclerView(context)
                TextView::class.java == View::class.java -> View(context)
                // Toolbar and FloatingActionButton, from AppCompat and Material, are also built
                // here without style values.
                TextView::class.java == androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context)
                TextView::class.java == com.google.android.material.floatingactionbutton.FloatingActionButton::class.java -> com.google.android.material.floatingactionbutton.FloatingActionButton(context)
                // A SwitchCompat request is served by SwitchCompatView from the widgets package
                // rather than by SwitchCompat itself.
                TextView::class.java == androidx.appcompat.widget.SwitchCompat::class.java -> SwitchCompatView(context)
                else -> ViewFactory.Default.createView(TextView::class.java, context)
            } as TextView

        } else {
            // In the styled path the TextView branch matches first and passes the context, a null
            // AttributeSet, defStyleAttr and defStyleRes. The theme's value for defStyleAttr takes
            // priority, and defStyleRes applies only when defStyleAttr is 0 or not set in the
            // theme.
            return when {
                TextView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // AppCompat classes receive only defStyleAttr, matching their three-argument
                // constructors, so defStyleRes is dropped for them.
                TextView::class.java == androidx.appcompat.widget.AppCompatTextView::class.java -> androidx.appcompat.widget.AppCompatTextView(context, null, defStyleAttr)
                // Platform widgets use the four-argument form, which carries both style values.
                TextView::class.java == android.widget.Button::class.java -> android.widget.Button(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == android.widget.ImageView::class.java -> android.widget.ImageView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == androidx.appcompat.widget.AppCompatImageView::class.java -> androidx.appcompat.widget.AppCompatImageView(context, null, defStyleAttr)
                TextView::class.java == android.widget.EditText::class.java -> android.widget.EditText(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == androidx.appcompat.widget.AppCompatEditText::class.java -> androidx.appcompat.widget.AppCompatEditText(context, null, defStyleAttr)
                TextView::class.java == android.widget.Spinner::class.java -> android.widget.Spinner(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == android.widget.ImageButton::class.java -> android.widget.ImageButton(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == androidx.appcompat.widget.AppCompatImageButton::class.java -> androidx.appcompat.widget.AppCompatImageButton(context, null, defStyleAttr)
                TextView::class.java == android.widget.CheckBox::class.java -> android.widget.CheckBox(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == androidx.appcompat.widget.AppCompatCheckBox::class.java -> androidx.appcompat.widget.AppCompatCheckBox(context, null, defStyleAttr)
                TextView::class.java == android.widget.RadioButton::class.java -> android.widget.RadioButton(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == androidx.appcompat.widget.AppCompatRadioButton::class.java -> androidx.appcompat.widget.AppCompatRadioButton(context, null, defStyleAttr)
                TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == android.widget.RatingBar::class.java -> android.widget.RatingBar(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == androidx.appcompat.widget.AppCompatRatingBar::class.java -> androidx.appcompat.widget.AppCompatRatingBar(context, null, defStyleAttr)
                TextView::class.java == android.widget.SeekBar::class.java -> android.widget.SeekBar(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == androidx.appcompat.widget.AppCompatSeekBar::class.java -> androidx.appcompat.widget.AppCompatSeekBar(context, null, defStyleAttr)
                TextView::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                // RecyclerView, like the AppCompat types, receives only defStyleAttr.
                TextView::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                TextView::class.java == androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context, null, defStyleAttr)
                TextView::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                // FloatingActionButton and SwitchCompatView also take three arguments, so a
                // nonzero defStyleRes has no effect on them.
                TextView::class.java == com.google.android.material.floatingactionbutton.FloatingActionButton::class.java -> com.google.android.material.floatingactionbutton.FloatingActionButton(
                    context,
                    null,
                    defStyleAttr
                )
                TextView::class.java == androidx.appcompat.widget.SwitchCompat::class.java -> SwitchCompatView(context, null, defStyleAttr)
                // SlotView is constructed with both style values, like the platform widgets.
                TextView::class.java == com.evraro.slab.SlotView::class.java -> com.evraro.slab.SlotView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                else -> ViewFactory.Default.createView(TextView::class.java, context, defStyleAttr, defStyleRes)
            } as TextView

        }
    }
}
