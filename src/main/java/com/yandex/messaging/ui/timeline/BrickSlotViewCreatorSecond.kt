/*
 * Gives a Function3 that turns a Context plus defStyleAttr and defStyleRes into a BrickSlotView,
 * using the same logic as BrickSlotViewCreatorFirst. invoke picks the unstyled or the styled
 * constructor list by whether both style values are zero. Within the chosen list it checks
 * BrickSlotView's Class against each widget class in turn, falling back to ViewFactory when none
 * is equal. The object holds no fields, so repeated or concurrent calls do not affect one another.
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

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same as the first creator: ViewFactory.createView(Context, Int, Int) exposed as a Function3.
 */
object BrickSlotViewCreatorSecond : Function3<Context, Int, Int, @JvmSuppressWildcards View> {

    /**
     * The trailing cast makes every returned view a BrickSlotView, or the call throws
     * ClassCastException.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {

        // Only the pair (0, 0) selects the unstyled constructors. Any non-zero value in either
        // argument, such as defStyleAttr non-zero with defStyleRes = 0, routes to the styled
        // constructors.
        return if (defStyleAttr == 0 && defStyleRes == 0) {
            // The conditions are Class equality tests evaluated in order, and the first one that
            // holds decides the constructor. Subclass relationships play no part, so BrickSlotView
            // does not match the View entry below.
            when {
                // Without style values, TextView, ImageView, EditText, ImageButton, CheckBox,
                // RadioButton, RatingBar and SeekBar are each replaced by their AppCompat class.
                // Button, Spinner and ProgressBar are built as the plain framework widget.
                BrickSlotView::class.java == TextView::class.java -> AppCompatTextView(context)
                BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
                BrickSlotView::class.java == Button::class.java -> Button(context)
                BrickSlotView::class.java == ImageView::class.java -> AppCompatImageView(context)
                BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
                BrickSlotView::class.java == EditText::class.java -> AppCompatEditText(context)
                BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
                BrickSlotView::class.java == Spinner::class.java -> Spinner(context)
                BrickSlotView::class.java == ImageButton::class.java -> AppCompatImageButton(context)
                BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
                BrickSlotView::class.java == CheckBox::class.java -> AppCompatCheckBox(context)
                BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                BrickSlotView::class.java == RadioButton::class.java -> AppCompatRadioButton(context)
                BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                // Only this unstyled list has a RadioGroup entry. On the styled path a RadioGroup
                // target would find no match and reach ViewFactory.createStyledView instead.
                BrickSlotView::class.java == RadioGroup::class.java -> RadioGroup(context)
                BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                BrickSlotView::class.java == RatingBar::class.java -> AppCompatRatingBar(context)
                BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                BrickSlotView::class.java == SeekBar::class.java -> AppCompatSeekBar(context)
                BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(context)
                BrickSlotView::class.java == Space::class.java ->Space(context)
                // BrickSlotView::class.java always equals itself, so a call with (0, 0) returns
                // BrickSlotView(context) from this entry.
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context)
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context)
                // View and Toolbar appear in the opposite order in the styled list. Order cannot
                // change the result here, since an exact class test is true for at most one listed
                // class.
                BrickSlotView::class.java == View::class.java -> View(context)
                BrickSlotView::class.java == Toolbar::class.java -> Toolbar(context)
                BrickSlotView::class.java == FloatingActionButton::class.java -> com.google.android.material.floatingactionbutton.FloatingActionButton(context)
                // SwitchCompat maps to SwitchCompatView, not to SwitchCompat. Classes absent from
                // this list reach ViewFactory.createView with the Class and the context.
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context)


                else -> ViewFactory.createView(BrickSlotView::class.java, context)
            }
        } else {
            // Here the AttributeSet is always null, and defStyleAttr and defStyleRes are the only
            // styling inputs. Entries that use three-argument constructors discard defStyleRes.
            when {
                // On the styled path TextView keeps the framework class and gets both style values
                // through the four-argument constructor. Several other framework widgets below
                // follow the same pattern.
                BrickSlotView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // AppCompatTextView and the other AppCompat entries take only defStyleAttr. With
                // defStyleAttr = 0 and defStyleRes non-zero, the call becomes
                // AppCompatTextView(context, null, 0), so the style resource has no effect through
                // it.
                BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                BrickSlotView::class.java == Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                BrickSlotView::class.java == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
                BrickSlotView::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                BrickSlotView::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                BrickSlotView::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                BrickSlotView::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                // The effective branch on this path: defStyleAttr and defStyleRes both go to
                // BrickSlotView's four-argument constructor.
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context, null, defStyleAttr, defStyleRes)
                // RecyclerView, Toolbar, FloatingActionButton and SwitchCompatView likewise get
                // only defStyleAttr through three-argument constructors.
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                BrickSlotView::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                BrickSlotView::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == com.google.android.material.floatingactionbutton.FloatingActionButton::class.java -> com.google.android.material.floatingactionbutton.FloatingActionButton(context, null, defStyleAttr)
                // Unmatched classes go to ViewFactory.createStyledView, which receives the Class,
                // the context and both style values.
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context, null, defStyleAttr)
                else -> ViewFactory.createStyledView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
            }
        }
        as com.yandex.bricks.BrickSlotView
    }
}
