/*
 * Builds the TextView that ChatOpenFailLayout shows as its description by comparing the fixed
 * class TextView against a chain of widget classes and calling the matching constructor.
 * createTextView has two paths. When both style arguments are zero, it uses context-only
 * constructors and prefers the AppCompat variants. Otherwise it uses constructors that take the
 * theme attribute and, where the widget accepts one, the style resource. A class that matches no
 * branch is handed to ViewFactory. The object holds no state, so calls need no order;
 * ChatOpenFailLayout passes a context it has wrapped with a text style and zero for both style
 * arguments.
 */
package com.yandex.messaging.ui.timeline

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
import widgets.SwitchCompatView

/**
 * Generic view creation specialized for [TextView]; without a style the AppCompat variants are used.
 */
object BodyViewFactory {
    fun createTextView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Both arguments must be zero to take the context-only path. A nonzero value in either
        // goes to the styled path: for example, defStyleAttr 0 with a nonzero defStyleRes lands
        // there, and Android then reads the style resource because no theme attribute is given.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // The tested class is TextView itself, so this first test already matches and an
            // unstyled call returns an AppCompatTextView, which adds AppCompat background tinting.
            // The whole chain is cast to TextView although the declared return type is View, so
            // callers cast again before using text methods.
            return (if (TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java) {
                AppCompatTextView(context)
            } else if (TextView::class.java == Button::class.java) {
                Button(context)
            } else if (TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java) {
                // Each paired test maps both the framework class and its AppCompat subclass to the
                // AppCompat one; for example, EditText and AppCompatEditText both yield
                // AppCompatEditText.
                AppCompatImageView(context)
            } else if (TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(context)
            } else if (TextView::class.java == Spinner::class.java) {
                Spinner(context)
            } else if (TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(context)
            } else if (TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(context)
            } else if (TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(context)
            } else if (TextView::class.java == RadioGroup::class.java) {
                RadioGroup(context)
            } else if (TextView::class.java == CheckedTextView::class.java) {
                CheckedTextView(context)
            } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context)
            } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context)
            } else if (TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(context)
            } else if (TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context)
            } else if (TextView::class.java == ProgressBar::class.java) {
                ProgressBar(context)
            } else if (TextView::class.java == Space::class.java) {
                Space(context)
            } else if (TextView::class.java == BrickSlotView::class.java) {
                BrickSlotView(context)
            } else if (TextView::class.java == RecyclerView::class.java) {
                RecyclerView(context)
            } else if (TextView::class.java == View::class.java) {
                View(context)
            } else if (TextView::class.java == Toolbar::class.java) {
                Toolbar(context)
            } else if (TextView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context)
            } else if (TextView::class.java == SwitchCompat::class.java) {
                // A SwitchCompat request builds the SwitchCompatView subclass from widgets rather
                // than SwitchCompat itself.
                SwitchCompatView(context)
            } else {
                // Unstyled fallback: the class and context go to ViewFactory.createView, with no
                // style arguments.
                ViewFactory.createView(TextView::class.java, context)
            }) as TextView
        } else {
            // With a style, the test matches the plain TextView, not AppCompatTextView, so the
            // styled result lacks the AppCompat subclass; the four-argument View constructor it
            // uses exists from API level 21.
            return (if (TextView::class.java == TextView::class.java) {
                // A null AttributeSet means no XML attributes are read, so the look comes only
                // from the theme attribute, the style resource and the context theme.
                TextView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatTextView::class.java) {
                // Here, as in the other AppCompat branches and those for RecyclerView, Toolbar,
                // FloatingActionButton and SwitchCompatView, only defStyleAttr is passed. A style
                // given only through defStyleRes therefore has no effect on those widgets.
                AppCompatTextView(context, null, defStyleAttr)
            } else if (TextView::class.java == Button::class.java) {
                Button(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == ImageView::class.java) {
                ImageView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(context, null, defStyleAttr)
            } else if (TextView::class.java == EditText::class.java) {
                EditText(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(context, null, defStyleAttr)
            } else if (TextView::class.java == Spinner::class.java) {
                Spinner(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == ImageButton::class.java) {
                ImageButton(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(context, null, defStyleAttr)
            } else if (TextView::class.java == CheckBox::class.java) {
                CheckBox(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(context, null, defStyleAttr)
            } else if (TextView::class.java == RadioButton::class.java) {
                RadioButton(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(context, null, defStyleAttr)
            } else if (TextView::class.java == CheckedTextView::class.java) {
                CheckedTextView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == RatingBar::class.java) {
                RatingBar(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(context, null, defStyleAttr)
            } else if (TextView::class.java == SeekBar::class.java) {
                SeekBar(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context, null, defStyleAttr)
            } else if (TextView::class.java == ProgressBar::class.java) {
                ProgressBar(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == Space::class.java) {
                Space(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == BrickSlotView::class.java) {
                BrickSlotView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == RecyclerView::class.java) {
                RecyclerView(context, null, defStyleAttr)
            } else if (TextView::class.java == Toolbar::class.java) {
                Toolbar(context, null, defStyleAttr)
            } else if (TextView::class.java == View::class.java) {
                View(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context, null, defStyleAttr)
            } else if (TextView::class.java == SwitchCompat::class.java) {
                SwitchCompatView(context, null, defStyleAttr)
            } else {
                // Styled fallback: both style arguments go to ViewFactory.createStyledView,
                // matching the createView call on the unstyled path.
                ViewFactory.createStyledView(TextView::class.java, context, defStyleAttr, defStyleRes)
            }) as TextView
        }
    }
}
