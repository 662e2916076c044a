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

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same reference as the first creator: ViewFactory.createView(Context, Int, Int) exposed as a
 * Function3. The arity and the descriptor string must match that method, or reflective lookups on
 * this reference will disagree with the call.
 */
object BrickSlotViewCreatorSecond : Function3<Context, Int, Int, @JvmSuppressWildcards View> {

    /**
     * p1 is the context, p2 the default style attribute and p3 the default style resource. The
     * trailing cast makes every returned view a BrickSlotView, or the call throws
     * ClassCastException.
     */
    override fun invoke(p1: Context, p2: Int, p3: Int): View {

        // Only the pair (0, 0) selects the unstyled constructors. Any non-zero value in either
        // argument, such as p2 non-zero with p3 = 0, routes to the styled constructors.
        return if (p2 == 0 && p3 == 0) {
            // Order matters only in that the first true comparison is chosen. Every entry before
            // BrickSlotView compares unequal classes, so evaluation always stops at the
            // BrickSlotView entry and the fallback does not run.
            when {
                BrickSlotView::class.java == TextView::class.java -> AppCompatTextView(p1)
                BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(p1)
                BrickSlotView::class.java == Button::class.java -> Button(p1)
                BrickSlotView::class.java == ImageView::class.java -> AppCompatImageView(p1)
                BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(p1)
                BrickSlotView::class.java == EditText::class.java -> AppCompatEditText(p1)
                BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(p1)
                BrickSlotView::class.java == Spinner::class.java -> Spinner(p1)
                BrickSlotView::class.java == ImageButton::class.java -> AppCompatImageButton(p1)
                BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(p1)
                BrickSlotView::class.java == CheckBox::class.java -> AppCompatCheckBox(p1)
                BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(p1)
                BrickSlotView::class.java == RadioButton::class.java -> AppCompatRadioButton(p1)
                BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(p1)
                BrickSlotView::class.java == RadioGroup::class.java -> RadioGroup(p1)
                BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(p1)
                BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(p1)
                BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(p1)
                BrickSlotView::class.java == RatingBar::class.java -> AppCompatRatingBar(p1)
                BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(p1)
                BrickSlotView::class.java == SeekBar::class.java -> AppCompatSeekBar(p1)
                BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(p1)
                BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(p1)
                BrickSlotView::class.java == Space::class.java ->Space(p1)
                // The effective branch: the view comes from BrickSlotView's context-only
                // constructor.
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(p1)
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(p1)
                BrickSlotView::class.java == View::class.java -> View(p1)
                BrickSlotView::class.java == Toolbar::class.java -> Toolbar(p1)
                BrickSlotView::class.java == FloatingActionButton::class.java -> com.google.android.material.floatingactionbutton.FloatingActionButton(p1)
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(p1)


                else -> ViewFactory.createView(BrickSlotView::class.java, p1)
            }
        } else {
            // Here the AttributeSet is always null, and p2 and p3 are the only styling inputs.
            // Entries that use three-argument constructors discard p3.
            when {
                BrickSlotView::class.java == TextView::class.java -> TextView(p1, null, p2, p3)
                BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(p1, null, p2)
                BrickSlotView::class.java == Button::class.java -> Button(p1, null, p2, p3)
                BrickSlotView::class.java == ImageView::class.java -> ImageView(p1, null, p2, p3)
                BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(p1, null, p2)
                BrickSlotView::class.java == EditText::class.java -> EditText(p1, null, p2, p3)
                BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(p1, null, p2)
                BrickSlotView::class.java == Spinner::class.java -> Spinner(p1, null, p2, p3)
                BrickSlotView::class.java == ImageButton::class.java -> ImageButton(p1, null, p2, p3)
                BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(p1, null, p2)
                BrickSlotView::class.java == CheckBox::class.java -> CheckBox(p1, null, p2, p3)
                BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(p1, null, p2)
                BrickSlotView::class.java == RadioButton::class.java -> RadioButton(p1, null, p2, p3)
                BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(p1, null, p2)
                BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(p1, null, p2, p3)
                BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(p1, null, p2, p3)
                BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(p1, null, p2, p3)
                BrickSlotView::class.java == RatingBar::class.java -> RatingBar(p1, null, p2, p3)
                BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(p1, null, p2)
                BrickSlotView::class.java == SeekBar::class.java -> SeekBar(p1, null, p2, p3)
                BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(p1, null, p2)
                BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(p1, null, p2, p3)
                BrickSlotView::class.java == Space::class.java -> Space(p1, null, p2, p3)
                // The effective branch on this path: p2 and p3 both go to BrickSlotView's
                // four-argument constructor.
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(p1, null, p2, p3)
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(p1, null, p2)
                BrickSlotView::class.java == Toolbar::class.java -> Toolbar(p1, null, p2)
                BrickSlotView::class.java == View::class.java -> View(p1, null, p2, p3)
                BrickSlotView::class.java == com.google.android.material.floatingactionbutton.FloatingActionButton::class.java -> com.google.android.material.floatingactionbutton.FloatingActionButton(p1, null, p2)
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(p1, null, p2)
                else -> ViewFactory.createStyledView(BrickSlotView::class.java, p1, p2, p3)
            }
        }
        as com.yandex.bricks.BrickSlotView
    }
}
