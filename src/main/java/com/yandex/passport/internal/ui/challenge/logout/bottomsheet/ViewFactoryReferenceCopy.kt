/*
 * Produces a TextView from a context plus a default style attribute id and a style resource id. It
 * is a Function3, usable wherever a (Context, Int, Int) -> View factory is taken. Control first
 * splits on whether both style ids are zero, then runs an ordered when in which each condition
 * tests TextView::class.java against one widget class. The first true condition chooses the
 * constructor, and the result is cast to TextView before being returned as a View. No state is
 * kept between calls.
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
 * A singleton with no fields, so callers share no state; each invoke constructs a new view.
 */
object ViewFactoryReferenceCopy : kotlin.Function3<android.content.Context, kotlin.Int, kotlin.Int, android.view.View> {
    /**
     * Both ids at zero means no style is requested. Example: invoke(ctx, 0, 0) takes the first
     * path and returns AppCompatTextView(ctx); invoke(ctx, someAttr, 0) takes the second path and
     * returns TextView(ctx, null, someAttr, 0).
     */
    override fun invoke(context: android.content.Context, defStyleAttr: kotlin.Int, defStyleRes: kotlin.Int): android.view.View {
        // Without style attributes the AppCompat variants are created where available
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // TextView::class.java == TextView::class.java holds, so the first branch builds
            // AppCompatTextView(context). As a TextView subclass, it passes the final cast.
            return when {
                (TextView::class.java == TextView::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatTextView::class.java) -> androidx.appcompat.widget.AppCompatTextView(context)
                // Button is created as the platform class, with no AppCompat substitute in this
                // table.
                TextView::class.java == android.widget.Button::class.java -> android.widget.Button(context)
                (TextView::class.java == android.widget.ImageView::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatImageView::class.java) -> androidx.appcompat.widget.AppCompatImageView(context)
                (TextView::class.java == android.widget.EditText::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatEditText::class.java) -> androidx.appcompat.widget.AppCompatEditText(context)
                // Spinner, like Button, stays a platform widget in the unstyled path.
                TextView::class.java == android.widget.Spinner::class.java -> android.widget.Spinner(context)
                (TextView::class.java == android.widget.ImageButton::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatImageButton::class.java) -> androidx.appcompat.widget.AppCompatImageButton(context)
                (TextView::class.java == android.widget.CheckBox::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatCheckBox::class.java) -> androidx.appcompat.widget.AppCompatCheckBox(context)
                (TextView::class.java == android.widget.RadioButton::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatRadioButton::class.java) -> androidx.appcompat.widget.AppCompatRadioButton(context)
                // RadioGroup appears only in this unstyled table; the styled table has no entry
                // for it.
                TextView::class.java == RadioGroup::class.java -> RadioGroup(context)
                // Text-based platform widgets here take only the context and inherit their
                // defaults from its theme.
                TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                (TextView::class.java == android.widget.RatingBar::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatRatingBar::class.java) -> androidx.appcompat.widget.AppCompatRatingBar(context)
                (TextView::class.java == android.widget.SeekBar::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatSeekBar::class.java) -> androidx.appcompat.widget.AppCompatSeekBar(context)
                // Non-text widgets from here on, such as ProgressBar and Space, are also built
                // with the context only.
                TextView::class.java == ProgressBar::class.java -> ProgressBar(context)
                TextView::class.java == Space::class.java -> Space(context)
                TextView::class.java == RecyclerView::class.java -> RecyclerView(context)
                TextView::class.java == View::class.java -> android.view.View(context)
                TextView::class.java == androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context)
                // FloatingActionButton is built with just the context, so it takes its Material
                // defaults from the theme.
                TextView::class.java == com.google.android.material.floatingactionbutton.FloatingActionButton::class.java -> com.google.android.material.floatingactionbutton.FloatingActionButton(
                    context
                )
                // A SwitchCompat request is answered with SwitchCompatView from the widgets
                // package.
                TextView::class.java == androidx.appcompat.widget.SwitchCompat::class.java -> SwitchCompatView(context)
                else -> ViewFactory.Default.createView(TextView::class.java, context)
            } as TextView

        } else {
            // In the styled path the first condition again holds, so TextView is constructed with
            // a null AttributeSet and both style values.
            return when {
                // With four arguments, the theme's value for defStyleAttr is used first, and
                // defStyleRes is used only if defStyleAttr is 0 or absent from the theme. Example:
                // (ctx, 0, styleRes) styles the view from styleRes.
                TextView::class.java == TextView::class.java -> android.widget.TextView(context, null, defStyleAttr, defStyleRes)
                // AppCompatTextView and the other AppCompat classes have three-argument
                // constructors, so only defStyleAttr reaches them and defStyleRes is ignored.
                TextView::class.java == androidx.appcompat.widget.AppCompatTextView::class.java -> androidx.appcompat.widget.AppCompatTextView(
                    context,
                    null,
                    defStyleAttr
                )
                // Button takes the four-argument platform constructor with both style values.
                TextView::class.java == android.widget.Button::class.java -> android.widget.Button(context, null, defStyleAttr, defStyleRes)
                // ImageView gets both values too, while its AppCompat counterpart below receives
                // only defStyleAttr.
                TextView::class.java == android.widget.ImageView::class.java -> android.widget.ImageView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                TextView::class.java == androidx.appcompat.widget.AppCompatImageView::class.java -> androidx.appcompat.widget.AppCompatImageView(
                    context,
                    null,
                    defStyleAttr
                )
                // EditText and its AppCompat pair follow the same split between four and three
                // arguments.
                TextView::class.java == android.widget.EditText::class.java -> android.widget.EditText(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == androidx.appcompat.widget.AppCompatEditText::class.java -> androidx.appcompat.widget.AppCompatEditText(
                    context,
                    null,
                    defStyleAttr
                )
                // Spinner and ImageButton receive both style values through their four-argument
                // constructors.
                TextView::class.java == android.widget.Spinner::class.java -> android.widget.Spinner(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                TextView::class.java == android.widget.ImageButton::class.java -> android.widget.ImageButton(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                TextView::class.java == androidx.appcompat.widget.AppCompatImageButton::class.java -> androidx.appcompat.widget.AppCompatImageButton(
                    context,
                    null,
                    defStyleAttr
                )
                // CheckBox and RadioButton likewise pair a four-argument platform form with a
                // three-argument AppCompat form.
                TextView::class.java == android.widget.CheckBox::class.java -> android.widget.CheckBox(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                TextView::class.java == androidx.appcompat.widget.AppCompatCheckBox::class.java -> androidx.appcompat.widget.AppCompatCheckBox(
                    context,
                    null,
                    defStyleAttr
                )
                TextView::class.java == android.widget.RadioButton::class.java -> android.widget.RadioButton(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                TextView::class.java == androidx.appcompat.widget.AppCompatRadioButton::class.java -> androidx.appcompat.widget.AppCompatRadioButton(
                    context,
                    null,
                    defStyleAttr
                )
                // CheckedTextView and the two autocomplete fields take both style values.
                TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                // RatingBar and SeekBar carry defStyleRes, while AppCompatRatingBar and
                // AppCompatSeekBar below drop it.
                TextView::class.java == android.widget.RatingBar::class.java -> android.widget.RatingBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                TextView::class.java == androidx.appcompat.widget.AppCompatRatingBar::class.java -> androidx.appcompat.widget.AppCompatRatingBar(
                    context,
                    null,
                    defStyleAttr
                )
                TextView::class.java == android.widget.SeekBar::class.java -> android.widget.SeekBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                TextView::class.java == androidx.appcompat.widget.AppCompatSeekBar::class.java -> androidx.appcompat.widget.AppCompatSeekBar(
                    context,
                    null,
                    defStyleAttr
                )
                // ProgressBar and Space receive both values, while RecyclerView gets only
                // defStyleAttr.
                TextView::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                // Toolbar uses a three-argument constructor here, so defStyleRes is not applied.
                TextView::class.java == androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(
                    context,
                    null,
                    defStyleAttr
                )
                // Plain View is given both style values.
                TextView::class.java == View::class.java -> android.view.View(context, null, defStyleAttr, defStyleRes)
                // FloatingActionButton and SwitchCompatView take defStyleAttr alone.
                TextView::class.java == com.google.android.material.floatingactionbutton.FloatingActionButton::class.java -> com.google.android.material.floatingactionbutton.FloatingActionButton(
                    context,
                    null,
                    defStyleAttr
                )
                TextView::class.java == androidx.appcompat.widget.SwitchCompat::class.java -> SwitchCompatView(
                    context,
                    null,
                    defStyleAttr
                )
                // SlotView receives both defStyleAttr and defStyleRes.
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
