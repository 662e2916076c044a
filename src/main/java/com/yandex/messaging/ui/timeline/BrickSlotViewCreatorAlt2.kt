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


// Reference to createView, inlined for BrickSlotView: picks the constructor matching the requested class.
internal object BrickSlotViewCreatorAlt2 : (Context, Int, Int) -> BrickSlotView {
    /**
     * Builds a BrickSlotView from a context and two style values, so it can be passed where a
     * (Context, Int, Int) -> BrickSlotView creator is expected.
     */
    override fun invoke(p0: Context, p1: Int, p2: Int): BrickSlotView {
        // Only when both values are zero is the plain one-argument constructor used; if either is
        // nonzero, the styled constructors below get both values.
        if (p1 == 0 && p2 == 0) {
            val result: View?
            when {
                // Each test compares two fixed classes, so its result never changes between calls;
                // the chain is checked top to bottom and the first true test wins.
                BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java -> result = AppCompatTextView(p0)
                BrickSlotView::class.java == Button::class.java -> result = Button(p0)
                BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java -> result = AppCompatImageView(p0)
                BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java -> result = AppCompatEditText(p0)
                BrickSlotView::class.java == Spinner::class.java -> result = Spinner(p0)
                BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java -> result = AppCompatImageButton(p0)
                BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java -> result = AppCompatCheckBox(p0)
                BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java -> result = AppCompatRadioButton(p0)
                BrickSlotView::class.java == RadioGroup::class.java -> result = RadioGroup(p0)
                BrickSlotView::class.java == CheckedTextView::class.java -> result = CheckedTextView(p0)
                BrickSlotView::class.java == AutoCompleteTextView::class.java -> result = AutoCompleteTextView(p0)
                BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> result = MultiAutoCompleteTextView(p0)
                BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java -> result = AppCompatRatingBar(p0)
                BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java -> result = AppCompatSeekBar(p0)
                BrickSlotView::class.java == ProgressBar::class.java -> result = ProgressBar(p0)
                BrickSlotView::class.java == Space::class.java -> result = Space(p0)
                // This is the only test that compares a class with itself, so it always matches
                // for BrickSlotView, and the fallback below is never reached.
                BrickSlotView::class.java == BrickSlotView::class.java -> result = BrickSlotView(p0)
                BrickSlotView::class.java == RecyclerView::class.java -> result = RecyclerView(p0)
                BrickSlotView::class.java == View::class.java -> result = View(p0)
                BrickSlotView::class.java == Toolbar::class.java -> result = Toolbar(p0)
                BrickSlotView::class.java == FloatingActionButton::class.java -> result = FloatingActionButton(p0)
                // SwitchCompat requests get a SwitchCompatView, not a SwitchCompat, so an
                // exact-class check on the result would not see SwitchCompat.
                BrickSlotView::class.java == SwitchCompat::class.java -> result = SwitchCompatView(p0)
                else -> result = ViewFactory.createView(BrickSlotView::class.java, p0)
            }
            // result is declared as View?, so the cast narrows it to the declared return type; the
            // matching branch above builds a BrickSlotView directly.
            return result as BrickSlotView
        } else {
            // The styled constructors get null for attributes, so the views take their styling
            // only from the two style values and not from any layout XML.
            val result: View?
            when {
                BrickSlotView::class.java == TextView::class.java -> result = TextView(p0, null, p1, p2)
                // The AppCompat, RecyclerView, Toolbar, FloatingActionButton and SwitchCompatView
                // constructors here take only the first style value; the second is dropped for
                // them.
                BrickSlotView::class.java == AppCompatTextView::class.java -> result = AppCompatTextView(p0, null, p1)
                BrickSlotView::class.java == Button::class.java -> result = Button(p0, null, p1, p2)
                BrickSlotView::class.java == ImageView::class.java -> result = ImageView(p0, null, p1, p2)
                BrickSlotView::class.java == AppCompatImageView::class.java -> result = AppCompatImageView(p0, null, p1)
                BrickSlotView::class.java == EditText::class.java -> result = EditText(p0, null, p1, p2)
                BrickSlotView::class.java == AppCompatEditText::class.java -> result = AppCompatEditText(p0, null, p1)
                BrickSlotView::class.java == Spinner::class.java -> result = Spinner(p0, null, p1, p2)
                BrickSlotView::class.java == ImageButton::class.java -> result = ImageButton(p0, null, p1, p2)
                BrickSlotView::class.java == AppCompatImageButton::class.java -> result = AppCompatImageButton(p0, null, p1)
                BrickSlotView::class.java == CheckBox::class.java -> result = CheckBox(p0, null, p1, p2)
                BrickSlotView::class.java == AppCompatCheckBox::class.java -> result = AppCompatCheckBox(p0, null, p1)
                BrickSlotView::class.java == RadioButton::class.java -> result = RadioButton(p0, null, p1, p2)
                BrickSlotView::class.java == AppCompatRadioButton::class.java -> result = AppCompatRadioButton(p0, null, p1)
                BrickSlotView::class.java == CheckedTextView::class.java -> result = CheckedTextView(p0, null, p1, p2)
                BrickSlotView::class.java == AutoCompleteTextView::class.java -> result = AutoCompleteTextView(p0, null, p1, p2)
                BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> result = MultiAutoCompleteTextView(p0, null, p1, p2)
                BrickSlotView::class.java == RatingBar::class.java -> result = RatingBar(p0, null, p1, p2)
                BrickSlotView::class.java == AppCompatRatingBar::class.java -> result = AppCompatRatingBar(p0, null, p1)
                BrickSlotView::class.java == SeekBar::class.java -> result = SeekBar(p0, null, p1, p2)
                BrickSlotView::class.java == AppCompatSeekBar::class.java -> result = AppCompatSeekBar(p0, null, p1)
                BrickSlotView::class.java == ProgressBar::class.java -> result = ProgressBar(p0, null, p1, p2)
                BrickSlotView::class.java == Space::class.java -> result = Space(p0, null, p1, p2)
                // BrickSlotView gets both style values, so with inputs 0 and R.style.X the second
                // value still reaches the view.
                BrickSlotView::class.java == BrickSlotView::class.java -> result = BrickSlotView(p0, null, p1, p2)
                BrickSlotView::class.java == RecyclerView::class.java -> result = RecyclerView(p0, null, p1)
                BrickSlotView::class.java == Toolbar::class.java -> result = Toolbar(p0, null, p1)
                // View comes after Toolbar here but before it in the unstyled chain; because at
                // most one test can match, the order makes no difference.
                BrickSlotView::class.java == View::class.java -> result = View(p0, null, p1, p2)
                BrickSlotView::class.java == FloatingActionButton::class.java -> result = FloatingActionButton(p0, null, p1)
                BrickSlotView::class.java == SwitchCompat::class.java -> result = SwitchCompatView(p0, null, p1)
                else -> result = ViewFactory.createView(BrickSlotView::class.java, p0, p1, p2)
            }
            // Same cast as in the unstyled branch: it narrows View? to BrickSlotView for the
            // return type.
            return result as BrickSlotView
        }
    }
}
