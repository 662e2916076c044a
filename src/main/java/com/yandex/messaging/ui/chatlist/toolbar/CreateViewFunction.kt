package com.yandex.messaging.ui.chatlist.toolbar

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
import app.view.ViewFactory
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotView
import kotlin.jvm.internal.FunctionReferenceImpl
import widgets.SwitchCompatView

// Function reference to createView, specialised for TextView.
class CreateViewFunction : Function3<Context, Int, Int, View> {

    /**
     * Implements the three-argument function type for ViewFactory.createView(Context, Int, Int);
     * the last two arguments are a default style attribute and a style resource, and zero for both
     * means no styling.
     */
    override fun invoke(p0: Context, style: Int, theme: Int): View {
        // The requested class is fixed to TextView, so only the TextView branches below can match;
        // the other branches never run for this instance.
        val viewClass: Class<*> = TextView::class.java
        // Both values must be zero to take the unstyled path; a non-zero value in either one sends
        // the call to the styled constructors.
        val view = if (style == 0 && theme == 0) {
            when (viewClass) {
                // With no style, a plain TextView request yields an AppCompatTextView, so the
                // result is AppCompat-tinted and still passes the TextView cast at the end.
                TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(p0)
                Button::class.java -> Button(p0)
                ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(p0)
                EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(p0)
                Spinner::class.java -> Spinner(p0)
                ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(p0)
                CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(p0)
                RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(p0)
                RadioGroup::class.java -> RadioGroup(p0)
                CheckedTextView::class.java -> CheckedTextView(p0)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(p0)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(p0)
                RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(p0)
                SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(p0)
                ProgressBar::class.java -> ProgressBar(p0)
                Space::class.java -> Space(p0)
                BrickSlotView::class.java -> BrickSlotView(p0)
                RecyclerView::class.java -> RecyclerView(p0)
                View::class.java -> View(p0)
                Toolbar::class.java -> Toolbar(p0)
                FloatingActionButton::class.java -> FloatingActionButton(p0)
                // A SwitchCompat request is served by SwitchCompatView rather than SwitchCompat
                // itself.
                SwitchCompat::class.java -> SwitchCompatView(p0)
                else -> ViewFactory.createView(TextView::class.java, p0)
            }
        } else {
            // AppCompat classes expose only the three-argument constructor, so the theme value is
            // dropped for them and only the style is passed.
            when (viewClass) {
                // In the styled path a TextView request builds a plain TextView, not the AppCompat
                // subclass, so it loses AppCompat tinting.
                TextView::class.java -> TextView(p0, null, style, theme)
                AppCompatTextView::class.java -> AppCompatTextView(p0, null, style)
                Button::class.java -> Button(p0, null, style, theme)
                ImageView::class.java -> ImageView(p0, null, style, theme)
                AppCompatImageView::class.java -> AppCompatImageView(p0, null, style)
                EditText::class.java -> EditText(p0, null, style, theme)
                AppCompatEditText::class.java -> AppCompatEditText(p0, null, style)
                Spinner::class.java -> Spinner(p0, null, style, theme)
                ImageButton::class.java -> ImageButton(p0, null, style, theme)
                AppCompatImageButton::class.java -> AppCompatImageButton(p0, null, style)
                CheckBox::class.java -> CheckBox(p0, null, style, theme)
                AppCompatCheckBox::class.java -> AppCompatCheckBox(p0, null, style)
                RadioButton::class.java -> RadioButton(p0, null, style, theme)
                AppCompatRadioButton::class.java -> AppCompatRadioButton(p0, null, style)
                CheckedTextView::class.java -> CheckedTextView(p0, null, style, theme)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(p0, null, style, theme)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(p0, null, style, theme)
                RatingBar::class.java -> RatingBar(p0, null, style, theme)
                AppCompatRatingBar::class.java -> AppCompatRatingBar(p0, null, style)
                SeekBar::class.java -> SeekBar(p0, null, style, theme)
                AppCompatSeekBar::class.java -> AppCompatSeekBar(p0, null, style)
                ProgressBar::class.java -> ProgressBar(p0, null, style, theme)
                Space::class.java -> Space(p0, null, style, theme)
                BrickSlotView::class.java -> BrickSlotView(p0, null, style, theme)
                RecyclerView::class.java -> RecyclerView(p0, null, style)
                Toolbar::class.java -> Toolbar(p0, null, style)
                View::class.java -> View(p0, null, style, theme)
                FloatingActionButton::class.java -> FloatingActionButton(p0, null, style)
                SwitchCompat::class.java -> SwitchCompatView(p0, null, style)
                else -> ViewFactory.createStyledView(TextView::class.java, p0, style, theme)
            }
        }
        // The cast holds for every reachable branch, because the class is fixed to TextView and
        // AppCompatTextView extends it.
        return view as TextView
    }

    /**
     * A single shared instance, since the reference holds no state of its own.
     */
    companion object {
        @JvmField
        val INSTANCE = CreateViewFunction()
    }
}
