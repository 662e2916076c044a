/*
 * Produces a BrickSlotView from a Context and two style integers, packaged as a stateless function
 * object with the (Context, Int, Int) -> View shape. invoke hands its arguments to
 * createBrickSlotView. That method splits on whether both integers are zero, then matches the
 * class against a fixed list to pick a constructor. The plain path calls one-argument
 * constructors, while the styled path passes a null attribute set together with the integers.
 * Whatever is built is cast to BrickSlotView before it is returned.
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

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

// Reference to createView, specialised for BrickSlotView; picks the constructor by the requested style.
object BrickSlotViewFactoryAlt2 : Function3<Context, Int, Int, View> {
    /**
     * Returns a freshly built view each time; nothing is cached between calls. The static type is
     * View, but the cast inside guarantees a BrickSlotView instance. For example, (ctx, 0, 0) is
     * plain and (ctx, 4, 0) is styled.
     */
    fun createBrickSlotView(context: Context, attrs: Int, defStyle: Int): View {
        // The plain path needs both values to be zero. attrs = 2 with defStyle = 0 already counts
        // as styled.
        if (attrs == 0 && defStyle == 0) {
            // The when evaluates comparisons in order and takes the first match. Since the class
            // compared is BrickSlotView, every earlier entry is false and the match lands on the
            // BrickSlotView branch. If the produced object were not a BrickSlotView, the trailing
            // cast would throw ClassCastException.
            return when {
                // Here a framework widget and its AppCompat variant map to the same AppCompat
                // constructor. In the styled path they are listed separately and a framework
                // request keeps the framework class.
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
                // The matching branch creates the slot view from the Context only, with no
                // attribute set or style applied.
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context)
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context)
                BrickSlotView::class.java == View::class.java -> View(context)
                BrickSlotView::class.java == Toolbar::class.java -> Toolbar(context)
                BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
                // A SwitchCompat request gets a SwitchCompatView instead, both here and in the
                // styled path.
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context)
                else -> ViewFactory.instance.createView(BrickSlotView::class.java, context)
            } as BrickSlotView
        } else {
            // Every framework constructor on this path receives a null AttributeSet, with attrs as
            // the default style attribute and defStyle as the default style resource where a
            // fourth parameter exists. No XML attributes are read. The fallback forwards both
            // integers to ViewFactory.instance.createStyledView.
            return when {
                // A TextView request on this path builds android.widget.TextView itself, not the
                // AppCompat subclass the plain path would give.
                BrickSlotView::class.java == TextView::class.java -> TextView(context, null, attrs, defStyle)
                // The AppCompat constructors used here take three arguments, so only attrs is
                // kept: (ctx, 6, 8) passes 6 and discards 8.
                BrickSlotView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, attrs)
                BrickSlotView::class.java == Button::class.java -> Button(context, null, attrs, defStyle)
                BrickSlotView::class.java == ImageView::class.java -> ImageView(context, null, attrs, defStyle)
                BrickSlotView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, attrs)
                BrickSlotView::class.java == EditText::class.java -> EditText(context, null, attrs, defStyle)
                BrickSlotView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, attrs)
                BrickSlotView::class.java == Spinner::class.java -> Spinner(context, null, attrs, defStyle)
                BrickSlotView::class.java == ImageButton::class.java -> ImageButton(context, null, attrs, defStyle)
                BrickSlotView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, attrs)
                BrickSlotView::class.java == CheckBox::class.java -> CheckBox(context, null, attrs, defStyle)
                BrickSlotView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, attrs)
                BrickSlotView::class.java == RadioButton::class.java -> RadioButton(context, null, attrs, defStyle)
                BrickSlotView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, attrs)
                BrickSlotView::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, attrs, defStyle)
                BrickSlotView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, attrs, defStyle)
                BrickSlotView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, attrs, defStyle)
                BrickSlotView::class.java == RatingBar::class.java -> RatingBar(context, null, attrs, defStyle)
                BrickSlotView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, attrs)
                BrickSlotView::class.java == SeekBar::class.java -> SeekBar(context, null, attrs, defStyle)
                BrickSlotView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, attrs)
                BrickSlotView::class.java == ProgressBar::class.java -> ProgressBar(context, null, attrs, defStyle)
                BrickSlotView::class.java == Space::class.java -> Space(context, null, attrs, defStyle)
                // The match here uses the four-argument constructor, so both attrs and defStyle
                // reach the slot view.
                BrickSlotView::class.java == BrickSlotView::class.java -> BrickSlotView(context, null, attrs, defStyle)
                // RecyclerView and Toolbar are created with three arguments and lose defStyle, as
                // the AppCompat entries do.
                BrickSlotView::class.java == RecyclerView::class.java -> RecyclerView(context, null, attrs)
                BrickSlotView::class.java == Toolbar::class.java -> Toolbar(context, null, attrs)
                BrickSlotView::class.java == View::class.java -> View(context, null, attrs, defStyle)
                BrickSlotView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, attrs)
                // SwitchCompatView gets attrs but not defStyle, and the result must still pass the
                // BrickSlotView cast.
                BrickSlotView::class.java == SwitchCompat::class.java -> SwitchCompatView(context, null, attrs)
                else -> ViewFactory.instance.createStyledView(BrickSlotView::class.java, context, attrs, defStyle)
            } as BrickSlotView
        }
    }

    /**
     * This satisfies Function3 by delegating unchanged, so invoking the object and calling
     * createBrickSlotView give the same view.
     */
    override fun invoke(context: Context, attrs: Int, defStyle: Int): View {
        return createBrickSlotView(context, attrs, defStyle)
    }

}
