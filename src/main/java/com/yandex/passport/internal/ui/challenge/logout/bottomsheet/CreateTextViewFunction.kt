/*
 * Creates a text view from a context and two default style values, exposed as a (Context, Int,
 * Int) -> View function object with no state. invoke takes the unstyled path when both style
 * values are zero and the styled path otherwise. Each path is a when block keyed by Class objects.
 * Its subject is fixed to TextView::class.java, so the TextView branch, listed first, decides what
 * is built. The result is cast to android.widget.TextView, which the chosen widget satisfies
 * because AppCompatTextView extends TextView.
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

/**
 * Creates a [TextView]. Without a style the AppCompat variant is built, with a style the
 * platform class receives both style arguments.
 */
internal object CreateTextViewFunction : (Context, Int, Int) -> View {
    /**
     * Both values must be zero for the unstyled path. A call such as (context, someAttr, 0) or
     * (context, 0, someRes) takes the styled path, so one nonzero value is enough to switch. Style
     * values are passed through unchanged and are not checked here.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View = if (defStyleAttr == 0 && defStyleRes == 0) {
        // when compares the subject with each branch key by equality, top to bottom, and stops at
        // the first match. With TextView::class.java as the subject, that match is the next line.
        when (TextView::class.java) {
            // An unstyled request yields the AppCompat subclass rather than the platform TextView,
            // so the view gets AppCompat behaviour such as tint support, and the final cast still
            // holds.
            TextView::class.java -> androidx.appcompat.widget.AppCompatTextView(context)
            // A platform key and its AppCompat counterpart map to the same AppCompat constructor,
            // so either key yields the same widget type.
            androidx.appcompat.widget.AppCompatTextView::class.java -> androidx.appcompat.widget.AppCompatTextView(context)
            // On this path Button, Spinner, RadioGroup, CheckedTextView and the auto-complete
            // views are built as plain platform widgets, with no AppCompat substitute.
            Button::class.java -> Button(context)
            ImageView::class.java -> androidx.appcompat.widget.AppCompatImageView(context)
            androidx.appcompat.widget.AppCompatImageView::class.java -> androidx.appcompat.widget.AppCompatImageView(context)
            EditText::class.java -> androidx.appcompat.widget.AppCompatEditText(context)
            androidx.appcompat.widget.AppCompatEditText::class.java -> androidx.appcompat.widget.AppCompatEditText(context)
            Spinner::class.java -> Spinner(context)
            ImageButton::class.java -> androidx.appcompat.widget.AppCompatImageButton(context)
            androidx.appcompat.widget.AppCompatImageButton::class.java -> androidx.appcompat.widget.AppCompatImageButton(
                context
            )
            CheckBox::class.java -> androidx.appcompat.widget.AppCompatCheckBox(context)
            androidx.appcompat.widget.AppCompatCheckBox::class.java -> androidx.appcompat.widget.AppCompatCheckBox(context)
            RadioButton::class.java -> androidx.appcompat.widget.AppCompatRadioButton(context)
            androidx.appcompat.widget.AppCompatRadioButton::class.java -> androidx.appcompat.widget.AppCompatRadioButton(
                context
            )
            RadioGroup::class.java -> RadioGroup(context)
            CheckedTextView::class.java -> CheckedTextView(context)
            AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
            MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
            RatingBar::class.java -> androidx.appcompat.widget.AppCompatRatingBar(context)
            androidx.appcompat.widget.AppCompatRatingBar::class.java -> androidx.appcompat.widget.AppCompatRatingBar(context)
            SeekBar::class.java -> androidx.appcompat.widget.AppCompatSeekBar(context)
            androidx.appcompat.widget.AppCompatSeekBar::class.java -> androidx.appcompat.widget.AppCompatSeekBar(context)
            ProgressBar::class.java -> ProgressBar(context)
            Space::class.java -> Space(context)
            androidx.recyclerview.widget.RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(context)
            View::class.java -> View(context)
            androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context)
            com.google.android.material.floatingactionbutton.FloatingActionButton::class.java -> com.google.android.material.floatingactionbutton.FloatingActionButton(
                context
            )
            // The SwitchCompat key builds widgets.SwitchCompatView. Classes with no branch go to
            // ViewFactory.Default.createDefaultView, which receives the requested class.
            androidx.appcompat.widget.SwitchCompat::class.java -> widgets.SwitchCompatView(context)
            else -> app.views.ViewFactory.Default.createDefaultView(TextView::class.java, context)
        }
    } else {
        // The styled block has the same subject as the unstyled one, so again the TextView branch
        // decides the result.
        when (TextView::class.java) {
            // Passing null as the attribute set leaves the default style attribute and the style
            // resource as the only sources of attribute values. The four-argument View constructor
            // used here exists from API 21 onward.
            TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
            // AppCompat constructors accept only a default style attribute, so defStyleRes is
            // dropped for these keys, while platform keys receive both values.
            androidx.appcompat.widget.AppCompatTextView::class.java -> androidx.appcompat.widget.AppCompatTextView(
                context,
                null,
                defStyleAttr
            )
            Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
            ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
            androidx.appcompat.widget.AppCompatImageView::class.java -> androidx.appcompat.widget.AppCompatImageView(
                context,
                null,
                defStyleAttr
            )
            EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
            androidx.appcompat.widget.AppCompatEditText::class.java -> androidx.appcompat.widget.AppCompatEditText(
                context,
                null,
                defStyleAttr
            )
            Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
            ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
            androidx.appcompat.widget.AppCompatImageButton::class.java -> androidx.appcompat.widget.AppCompatImageButton(
                context,
                null,
                defStyleAttr
            )
            CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
            androidx.appcompat.widget.AppCompatCheckBox::class.java -> androidx.appcompat.widget.AppCompatCheckBox(
                context,
                null,
                defStyleAttr
            )
            RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
            androidx.appcompat.widget.AppCompatRadioButton::class.java -> androidx.appcompat.widget.AppCompatRadioButton(
                context,
                null,
                defStyleAttr
            )
            CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
            AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
            androidx.appcompat.widget.AppCompatRatingBar::class.java -> androidx.appcompat.widget.AppCompatRatingBar(
                context,
                null,
                defStyleAttr
            )
            SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
            androidx.appcompat.widget.AppCompatSeekBar::class.java -> androidx.appcompat.widget.AppCompatSeekBar(
                context,
                null,
                defStyleAttr
            )
            ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
            Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
            androidx.recyclerview.widget.RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(
                context,
                null,
                defStyleAttr
            )
            androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(
                context,
                null,
                defStyleAttr
            )
            // Keys are compared by exact Class equality, so placing View after its subclasses does
            // not change which branch matches.
            View::class.java -> View(context, null, defStyleAttr, defStyleRes)
            com.google.android.material.floatingactionbutton.FloatingActionButton::class.java -> com.google.android.material.floatingactionbutton.FloatingActionButton(
                context,
                null,
                defStyleAttr
            )
            // SwitchCompatView gets the three-argument form, so defStyleRes is not forwarded for
            // this key.
            androidx.appcompat.widget.SwitchCompat::class.java -> widgets.SwitchCompatView(context, null, defStyleAttr)
            // SlotView is listed only in the styled block and receives all four arguments. In the
            // unstyled block its class has no branch and would fall to createDefaultView.
            com.evraro.slab.SlotView::class.java -> com.evraro.slab.SlotView(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            else -> app.views.ViewFactory.Default.createStyledView(TextView::class.java, context, defStyleAttr, defStyleRes)
        }
    } as android.widget.TextView
}
