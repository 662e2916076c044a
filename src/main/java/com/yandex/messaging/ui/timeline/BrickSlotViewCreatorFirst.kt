/*
 * Builds a BrickSlotView from a Context and two style values, shaped as a Function3 so it can be
 * passed wherever a three-argument view creator is expected. invoke first picks one of two
 * when-lists by whether both style values are zero. It then compares BrickSlotView's Class with a
 * fixed list of widget classes in order and calls the constructor of the first match. A
 * ViewFactory call covers the case where nothing matches, and the chosen view is cast to
 * BrickSlotView before it is returned. The object keeps no state, so calls share nothing and need
 * no particular order.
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
 * Stands for ViewFactory.createView(Context, Int, Int) as a three-argument function.
 */
object BrickSlotViewCreatorFirst : Function3<Context, Int, Int, @JvmSuppressWildcards View> {



    /**
     * The result is always a BrickSlotView, because the closing cast requires it.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {

        // Both style values at zero take the plain one-argument constructors. If either value is
        // non-zero, the styled branch runs. For example, defStyleAttr = 0 with a non-zero
        // defStyleRes still passes both values on, so a style resource is never dropped.
        return if (defStyleAttr == 0 && defStyleRes == 0) {
            // Each condition compares Class objects by equality, top to bottom, and the first true
            // one picks the constructor. Because the subject is always BrickSlotView, a condition
            // holds only for that exact class, never for a superclass such as View.
            when {
                // On this unstyled path a requested TextView is built as AppCompatTextView. The
                // same swap applies below to ImageView, EditText, ImageButton, CheckBox,
                // RadioButton, RatingBar and SeekBar, while Button, Spinner and ProgressBar keep
                // the framework class.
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
                // RadioGroup appears only in this unstyled list. The styled list has no RadioGroup
                // entry, so a RadioGroup target with a non-zero style value would fall through to
                // ViewFactory.createStyledView.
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
                // Comparing BrickSlotView's class with itself is always true, so with both style
                // values at zero the result here is BrickSlotView(context).
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context)
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context)
                // View is matched by exact class only, so a View subclass does not land here. This
                // list puts View before Toolbar and the styled list puts Toolbar first, which
                // changes nothing, because exact equality lets at most one entry match.
                BrickSlotView::class.java == View::class.java -> View(context)
                BrickSlotView::class.java == Toolbar::class.java -> Toolbar(context)
                BrickSlotView::class.java == FloatingActionButton::class.java -> com.google.android.material.floatingactionbutton.FloatingActionButton(context)
                // A SwitchCompat target is built as SwitchCompatView rather than SwitchCompat
                // itself. After this entry, any class not listed goes to ViewFactory.createView
                // with the Class and the context.
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context)


                else -> ViewFactory.createView(BrickSlotView::class.java, context)
            }
        } else {
            // The styled constructors get a null AttributeSet, so only defStyleAttr and defStyleRes
            // affect styling. Entries that pass only defStyleAttr go through a three-argument
            // constructor, and defStyleRes is ignored for those classes.
            when {
                // With a non-zero style value, TextView is built as the framework TextView through
                // its four-argument constructor, with no AppCompat swap as on the unstyled path.
                // ImageView, EditText, ImageButton, CheckBox, RadioButton, RatingBar and SeekBar
                // follow the same pattern below.
                BrickSlotView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // AppCompat classes take three arguments, so defStyleAttr is kept and defStyleRes
                // is dropped. For example, (defStyleAttr, defStyleRes) = (0, r) with r non-zero
                // reaches the styled path but builds AppCompatTextView(context, null, 0), so r has
                // no effect through this call.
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
                // This is the branch taken on the styled path. Both defStyleAttr and defStyleRes
                // reach BrickSlotView's four-argument constructor.
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context, null, defStyleAttr, defStyleRes)
                // RecyclerView, Toolbar, FloatingActionButton and SwitchCompatView also use the
                // three-argument form here, so defStyleRes never reaches them.
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                BrickSlotView::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                BrickSlotView::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == com.google.android.material.floatingactionbutton.FloatingActionButton::class.java -> com.google.android.material.floatingactionbutton.FloatingActionButton(context, null, defStyleAttr)
                // Any class not matched above goes to ViewFactory.createStyledView with both style
                // values, the styled counterpart of the createView fallback in the unstyled list.
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context, null, defStyleAttr)
                else -> ViewFactory.createStyledView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
            }
        }
        as com.yandex.bricks.BrickSlotView
    }
}
