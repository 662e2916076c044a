/*
 * Builds an Android View from a context and two style values, exposed as a three-argument Kotlin
 * function through one shared instance. When both style values are zero it uses context-only
 * constructors. Otherwise it uses the styled constructors, passing a null attribute set. Each
 * branch picks a constructor with a when over a class. The subject is always the fixed View class,
 * so the View entry in each list is the one that matches, giving a plain View built with or
 * without the style values.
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

import app.views.AbstractViewHelper
import app.views.ViewFactory
import widgets.SwitchCompatView

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Implementing Function3 lets this object be passed anywhere a (Context, Int, Int) -> View lambda
 * is expected and called with function syntax.
 */
internal class CreateViewFunction : Function3<Context, Int, Int, View> {
    companion object {
        /**
         * One instance is shared by all callers. The class has no fields, so reusing it carries no
         * state from one call to the next.
         */
        val INSTANCE = CreateViewFunction()
    }

    // Without style attributes the AppCompat variants are created where available.
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View = if (defStyleAttr == 0 && defStyleRes == 0) {
        // Each entry pairs a framework class with its AppCompat subclass where one exists, so
        // either key maps to the AppCompat constructor. Classes with no pair here, such as Button
        // and Spinner, get the framework constructor.
        when (View::class.java) {
            TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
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
            View::class.java -> View(context)
            Toolbar::class.java -> Toolbar(context)
            FloatingActionButton::class.java -> FloatingActionButton(context)
            // The SwitchCompat key builds a SwitchCompatView rather than a SwitchCompat.
            SwitchCompat::class.java -> SwitchCompatView(context)
            else -> ViewFactory.createDefaultView(View::class.java, context)
        }
    } else {
        // This branch runs when at least one value is nonzero. For example, defStyleAttr 0 with
        // defStyleRes 5 lands here and passes 0 as the attribute.
        when (View::class.java) {
            TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
            // The AppCompat and library widgets in this list take only (context, attrs,
            // defStyleAttr), so defStyleRes is dropped for them. A nonzero defStyleRes with
            // defStyleAttr 0 then has no effect on these types.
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
            RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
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
            // The four-argument View constructor exists only from API 21, so this call needs at
            // least that platform level.
            View::class.java -> View(context, null, defStyleAttr, defStyleRes)
            FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
            SwitchCompat::class.java -> SwitchCompatView(context, null, defStyleAttr)
            // SlotView has no entry in the unstyled list, so a SlotView key with both values zero
            // falls through to createDefaultView instead.
            SlotView::class.java -> SlotView(context, null, defStyleAttr, defStyleRes)
            else -> ViewFactory.createStyledView(View::class.java, context, defStyleAttr, defStyleRes)
        }
    }
}
