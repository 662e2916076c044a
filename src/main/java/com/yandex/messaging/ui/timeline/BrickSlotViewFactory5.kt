/*
 * Turns a context and two style values into a brick slot view, choosing a no-style construction or
 * a styled construction with a null AttributeSet. createView picks one of two ordered `when`
 * chains, and each compares BrickSlotView's class by identity against a fixed list of widget
 * classes. Any unmatched class is handed to ViewFactory.createView along with the same arguments.
 * Whatever a chain builds is cast to BrickSlotView and returned as a View. Nothing is cached or
 * shared, so repeated calls each build a new view.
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

internal object BrickSlotViewFactory5 {
    // Without a style the plain constructors are used, otherwise the styled ones with no attributes.
    @JvmStatic
    fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): View =
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // The no-style chain is selected only when defStyleAttr and defStyleRes are both 0.
            // For example, (0, 0) lands here, while (0, nonzero) or (nonzero, 0) take the styled
            // chain. The first branch whose condition holds supplies the view.
            when {
                // TextView and AppCompatTextView both map to AppCompatTextView here. The same
                // merging applies to the image, edit, image button, check box, radio button,
                // rating bar and seek bar pairs below.
                BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
                BrickSlotView::class.java == Button::class.java -> Button(context)
                BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
                BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
                BrickSlotView::class.java == Spinner::class.java -> Spinner(context)
                BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
                BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                // RadioGroup appears only in this chain. The styled chain has no branch for it, so
                // with a style it would go to the ViewFactory fallback.
                BrickSlotView::class.java == RadioGroup::class.java -> RadioGroup(context)
                BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(context)
                BrickSlotView::class.java == Space::class.java -> Space(context)
                // The class always equals itself, and the classes compared above are all different
                // from BrickSlotView. This branch therefore produces BrickSlotView(context) for an
                // unstyled request. The cast after the `when` throws ClassCastException for any
                // result that is not a BrickSlotView.
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context)
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context)
                BrickSlotView::class.java == View::class.java -> View(context)
                // The condition uses the imported Toolbar, which is
                // androidx.appcompat.widget.Toolbar, so it matches the type being constructed.
                BrickSlotView::class.java == Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context)
                BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
                // SwitchCompat is served by SwitchCompatView from the widgets package rather than
                // by SwitchCompat.
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context)
                else -> ViewFactory.createView(BrickSlotView::class.java, context)
            }.let { view ->
                view as BrickSlotView
            }
        } else {
            // The styled chain passes null for the AttributeSet, so the view takes values only
            // from the default style. Four-argument framework constructors receive both
            // defStyleAttr and defStyleRes. The three-argument AppCompat, RecyclerView, Toolbar,
            // FloatingActionButton and SwitchCompatView constructors get only defStyleAttr.
            when {
                BrickSlotView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // Unlike the no-style chain, AppCompatTextView gets its own branch here. Its
                // constructor ignores defStyleRes, so a call with defStyleAttr 0 and a nonzero
                // defStyleRes passes no usable style to it.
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
                // Because the self-comparison holds, the styled chain ends here with the
                // four-argument BrickSlotView constructor. For example, defStyleAttr 0 with a
                // nonzero defStyleRes R yields BrickSlotView(context, null, 0, R).
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                BrickSlotView::class.java == androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context, null, defStyleAttr)
                BrickSlotView::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                // SwitchCompat again becomes SwitchCompatView, which is built with defStyleAttr
                // alone.
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context, null, defStyleAttr)
                else -> ViewFactory.createView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
            }.let { view ->
                view as BrickSlotView
            }
        }
}
