/*
 * Builds the view for a brick slot from a context plus a default style attribute and a default
 * style resource, and returns it cast to BrickSlotView. The shared instance can be used through
 * createView or called directly as a three-argument function, and both routes run the same logic.
 * createView splits on whether any style value was given. Inside each half, a top-to-bottom chain
 * of class comparisons against BrickSlotView selects a constructor, and ViewFactory.createView
 * serves as the fallback when no comparison holds. No state survives a call, and each call yields
 * a new view.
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
 * As a Function3, the factory can be handed to any code that takes a (Context, Int, Int) -> View
 * function without an adapter lambda.
 */
class BrickSlotViewFactoryVariant : Function3<Context, Int, Int, View> {
    companion object {
        @JvmField
        val instance = BrickSlotViewFactoryVariant()
    }

    // Builds a BrickSlotView, unstyled when no style attribute or resource is given.
    fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): View = if (defStyleAttr == 0 && defStyleRes == 0) {
        // This path is taken only if defStyleAttr and defStyleRes are both 0. The first comparison
        // that is true wins, and its constructor receives just the context, so theme defaults
        // apply. Framework types such as ImageView or EditText are swapped for their AppCompat
        // versions in this half.
        when {
            BrickSlotView::class.java == TextView::class.java || BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
            BrickSlotView::class.java == Button::class.java -> Button(context)
            BrickSlotView::class.java == ImageView::class.java || BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
            BrickSlotView::class.java == EditText::class.java || BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
            BrickSlotView::class.java == Spinner::class.java -> Spinner(context)
            BrickSlotView::class.java == ImageButton::class.java || BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
            BrickSlotView::class.java == CheckBox::class.java || BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
            BrickSlotView::class.java == RadioButton::class.java || BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
            BrickSlotView::class.java == RadioGroup::class.java -> RadioGroup(context)
            BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
            BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
            BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
            BrickSlotView::class.java == RatingBar::class.java || BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
            BrickSlotView::class.java == SeekBar::class.java || BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
            BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(context)
            BrickSlotView::class.java == Space::class.java -> Space(context)
            // BrickSlotView always equals itself. So if no comparison above matched, this branch
            // builds a BrickSlotView from the context alone, which the cast after the when
            // accepts.
            BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context)
            BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context)
            BrickSlotView::class.java == View::class.java -> View(context)
            BrickSlotView::class.java == Toolbar::class.java -> Toolbar(context)
            BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
            // Matching SwitchCompat produces SwitchCompatView instead. The cast after the when
            // raises ClassCastException for any returned object that is not a BrickSlotView.
            BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context)
            else -> ViewFactory.createView(BrickSlotView::class.java, context)
        } as BrickSlotView
    } else {
        // This half runs as soon as either value is nonzero. For example, defStyleAttr = 3 and
        // defStyleRes = 0 fail the both-zero test and arrive here. All constructors receive a null
        // AttributeSet, so only the theme via defStyleAttr and the defStyleRes resource style the
        // view.
        when {
            BrickSlotView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
            // AppCompat classes, and likewise RecyclerView, Toolbar and FloatingActionButton, are
            // called through the three-argument constructor, so any defStyleRes is ignored for
            // them. Framework classes keep their own type here instead of being swapped for
            // AppCompat ones.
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
            // The self-match selects BrickSlotView again, this time passing the null attribute
            // set, defStyleAttr and defStyleRes to its four-argument constructor.
            BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
            BrickSlotView::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
            BrickSlotView::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
            BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
            BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context, null, defStyleAttr)
            else -> ViewFactory.createView(BrickSlotView::class.java, context, defStyleAttr, defStyleRes)
        } as BrickSlotView
    }

    /**
     * Forwards to createView unchanged, so function-style calls and direct createView calls build
     * the view the same way.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View = createView(context, defStyleAttr, defStyleRes)

}
